/*
 * Holds typed references to a toast view with a CardView root, an inner ConstraintLayout, an icon
 * and a message text, all supplied through the constructor. The class does no inflation or
 * lookups.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of toast_with_image: an icon and a message on a coloured panel.
 */
public final class ToastWithImageBinding implements ViewBinding {
    /**
     * getRoot returns this CardView, so code that places the toast works with the card, not with
     * lvToast.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * A different object from the root, since the two have different types; styling applied here
     * affects this inner layout, not the card.
     */
    @NonNull
    public final ConstraintLayout lvToast;

    @NonNull
    public final AppCompatTextView tvMessage;

    public ToastWithImageBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout lvToast, @NonNull AppCompatTextView tvMessage) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.lvToast = lvToast;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }
}
