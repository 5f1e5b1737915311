package app.binding.lists;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * List row with a check box, a CardView, three icons and three texts. getRoot returns rootView,
 * not the card.
 */
public final class ItemSelectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView priceText;

    /**
     * The three image views share a type, and so do the three text views, so the compiler cannot
     * catch them passed in the wrong order.
     */
    public ItemSelectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatCheckBox checkBox, @NonNull CardView cardView,
            @NonNull AppCompatImageView leadingIcon, @NonNull AppCompatImageView trailingIcon,
            @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView priceText) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.badgeIcon = badgeIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
