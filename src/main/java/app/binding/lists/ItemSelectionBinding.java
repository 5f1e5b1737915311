/*
 * Creates and binds a layout holding a check box, a card, three image views and three text views.
 * inflate builds R.layout.item_notification_date_group and passes its root to bind, which finds
 * eight required children by id and hands them to the constructor in the same order: cbSelectBox
 * to checkBox, cvEvent to cardView, ivCard to leadingIcon, ivEvent to trailingIcon, ivIsRead to
 * badgeIcon, tvDate to titleText, tvDescription to subtitleText and tvSubject to priceText.
 * getRoot then returns that root.
 */
package app.binding.lists;

import com.zenrifen.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    /**
     * Uses no parent, so the inflated root receives no layout params from a container.
     */
    @NonNull
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is required when attachToParent is true, since parent.addView would
     * otherwise throw NullPointerException.
     */
    @NonNull
    public static ItemSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false in this call, so the returned view is the layout root rather than
        // parent; the addView below attaches it only when asked.
        View root = inflater.inflate(R.layout.item_notification_date_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemSelectionBinding bind(@NonNull View rootView) {
        int id;
        // Each miss breaks out with id still set to the view just tried. Example: if ivEvent is
        // missing, cbSelectBox, cvEvent and ivCard were found, ivIsRead and the three text views
        // are never searched, and the error names ivEvent.
        missingId: {
            id = R.id.cbSelectBox;
            AppCompatCheckBox cbSelectBox = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectBox == null) break missingId;
            id = R.id.cvEvent;
            CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
            if (cvEvent == null) break missingId;
            id = R.id.ivCard;
            AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) break missingId;
            id = R.id.ivEvent;
            AppCompatImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent == null) break missingId;
            id = R.id.ivIsRead;
            AppCompatImageView ivIsRead = ViewBindings.findChildViewById(rootView, id);
            if (ivIsRead == null) break missingId;
            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) break missingId;
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) break missingId;
            id = R.id.tvSubject;
            AppCompatTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvSubject == null) break missingId;
            // The three image views and the three text views each share a type, so only this
            // argument order keeps them in the right fields; the rootView cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new ItemSelectionBinding((ConstraintLayout) rootView, cbSelectBox, cvEvent, ivCard, ivEvent, ivIsRead, tvDate, tvDescription, tvSubject);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
