/*
 * Wraps a row of a title and an amount split by a guideline. inflate creates the layout and hands
 * it to bind, which finds the guideline, then the amount, then the title. bind returns a binding
 * only when all three are present; otherwise it throws, naming the one it stopped at.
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
 * Views of item_row: a title and an amount on either side of a guideline.
 */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline glMiddle;

    /**
     * Plain TextView fields; an AppCompat subclass found under the same ID also satisfies the
     * assignment.
     */
    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvTitle;

    public ItemRowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glMiddle, @NonNull TextView tvAmount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.glMiddle = glMiddle;
        this.tvAmount = tvAmount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order decides the error: with both the guideline and tvTitle absent, the
            // message names glMiddle because it is checked first.
            id = R.id.glMiddle;
            Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
            if (glMiddle == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast is the only check on the root; a root of another type throws
            // ClassCastException even after all children were found.
            return new ItemRowBinding((ConstraintLayout) rootView, glMiddle, tvAmount, tvTitle);
        }
        // Reached only through a break, with id holding the ID of the first view not found.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
