package app.binding.lists;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * List item holding a CardView, an icon and three text views. getRoot returns rootView, not
 * cardView.
 */
public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView statusText;

    /**
     * labelText, valueText and statusText share one type, so only their position keeps them in
     * order.
     */
    public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView statusText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.iconView = iconView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
