/*
 * Holds the views that show one card (its artwork, name and number) under a constraint layout
 * root, so a caller can fill them in directly. The constructor only stores the four references.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of card_display_view: card art, name and number.
 */
public final class CardDisplayViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivCardArtwork;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    /**
     * Every argument is marked non-null, so the caller must supply all four views; nothing here
     * checks them or looks them up.
     */
    public CardDisplayViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCardArtwork, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber) {
        this.rootView = rootView;
        this.ivCardArtwork = ivCardArtwork;
        this.tvCardName = tvCardName;
        this.tvCardNumber = tvCardNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
