/*
 * Binds the label-value layout under a ConstraintLayout root: a guideline, two text views and a
 * divider view. inflate creates the tree from the layout resource, adds it to a parent if asked,
 * and delegates to bind, which resolves the four children by id in a fixed order and throws
 * NullPointerException naming the first one absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of layout_label_value: a label and a value split by a guideline, over a divider.
 */
public final class LayoutLabelValueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Required like the others; bind checks it first, so a layout without this id fails before the
     * text views are looked up.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvValue;

    /**
     * Held as a plain View, so any view type carrying the vDivider id satisfies bind.
     */
    @NonNull
    public final View vDivider;

    public LayoutLabelValueBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline, @NonNull TextView tvLabel, @NonNull TextView tvValue, @NonNull View vDivider) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.tvLabel = tvLabel;
        this.tvValue = tvValue;
        this.vDivider = vDivider;
    }

    /**
     * Returns the concrete ConstraintLayout, narrowing the View return type of ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLabelValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutLabelValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_label_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutLabelValueBinding bind(@NonNull View rootView) {
        // Lookup order is guideline, tvLabel, tvValue, vDivider; e.g. with tvValue and vDivider
        // both absent, id holds R.id.tvValue when the block exits and only that name is reported.
        int id;
        missingId: {
            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tvValue;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }
            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new LayoutLabelValueBinding((ConstraintLayout) rootView, guideline, tvLabel, tvValue, vDivider);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
