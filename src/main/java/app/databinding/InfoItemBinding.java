/*
 * Gives typed access to one info row. inflate builds R.layout.item_info and passes the root to
 * bind, which looks up the container and three text views and constructs the binding only when all
 * four exist. Only the three-argument inflate is offered, so callers must always pass a parent, or
 * null, and the attach flag.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds item_info: one slip row: title, value and an optional description.
 */
public final class InfoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found among the root's descendants, because findChildViewById does not match the root view
     * itself; so it is a separate view from rootView.
     */
    @NonNull
    public final ConstraintLayout clContainer;

    /**
     * Required like the others: even when no description is shown, the view must exist in the
     * layout or bind throws.
     */
    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvValue;

    public InfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContainer, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvValue) {
        this.rootView = rootView;
        this.clContainer = clContainer;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a non-null parent and attachToRoot false, the inflater takes LayoutParams from
        // parent but leaves the view detached, and it returns the layout's own root for bind.
        View root = inflater.inflate(R.layout.item_info, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true while parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static InfoItemBinding bind(@NonNull View rootView) {
        int id = 0;
        // The break leaves id at the failed lookup. For example, if clContainer and tvDescription
        // are found but tvTitle is not, the message names tvTitle.
        missingId: {
            id = R.id.clContainer;
            ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
            if (clContainer == null) break missingId;
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) break missingId;
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvValue;
            AppCompatTextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) break missingId;
            // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
            return new InfoItemBinding((ConstraintLayout) rootView, clContainer, tvDescription, tvTitle, tvValue);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
