/*
 * Creates and binds a layout of a card, an image view and three text views. inflate builds
 * R.layout.activity_notification_detail and hands the root to bind, which finds each required
 * child by id and passes them positionally to the constructor: cvEvent to cardView, ivEvent to
 * iconView, tvContent to labelText, tvDateTime to valueText and tvSubject to statusText. getRoot
 * returns the inflated root.
 */
package app.binding.lists;

import com.zenrifen.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets parent supply layout params, and it returns the
        // layout's own root rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.activity_notification_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CardItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss, leaving id set to that view's
        // id; for example, a missing tvContent stops the search before tvDateTime and tvSubject
        // are tried.
        missingId: {
            id = R.id.cvEvent;
            CardView cvEvent = ViewBindings.findChildViewById(rootView, id);
            if (cvEvent == null) break missingId;
            id = R.id.ivEvent;
            AppCompatImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
            if (ivEvent == null) break missingId;
            id = R.id.tvContent;
            AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tvDateTime;
            AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) break missingId;
            id = R.id.tvSubject;
            AppCompatTextView tvSubject = ViewBindings.findChildViewById(rootView, id);
            if (tvSubject == null) break missingId;
            // The cast requires the inflated root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new CardItemBinding((ConstraintLayout) rootView, cvEvent, ivEvent, tvContent, tvDateTime, tvSubject);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
