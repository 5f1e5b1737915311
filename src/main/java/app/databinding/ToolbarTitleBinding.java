/*
 * Gives typed access to a toolbar title. inflate builds R.layout.toolbar_title and passes the root
 * to bind, which finds the clToolbarDialog container and then the title text view. The binding is
 * constructed only when both exist; otherwise bind throws naming the first id not found.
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
 * Views of toolbar_title.
 */
public final class ToolbarTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A descendant distinct from rootView, even though both are ConstraintLayouts, because
     * findChildViewById does not match the root itself.
     */
    @NonNull
    public final ConstraintLayout clToolbarDialog;

    @NonNull
    public final AppCompatTextView tvTitleToolbarDialog;

    public ToolbarTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clToolbarDialog, @NonNull AppCompatTextView tvTitleToolbarDialog) {
        this.rootView = rootView;
        this.clToolbarDialog = clToolbarDialog;
        this.tvTitleToolbarDialog = tvTitleToolbarDialog;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives no parent LayoutParams and leaves the view unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so bind receives the layout's own root; attaching happens through
        // addView below.
        View root = inflater.inflate(R.layout.toolbar_title, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ToolbarTitleBinding bind(@NonNull View rootView) {
        // Left without a value; this compiles because every path into the throw assigns id before
        // it is read.
        int id;
        missingId: {
            id = R.id.clToolbarDialog;
            ConstraintLayout clToolbarDialog = ViewBindings.findChildViewById(rootView, id);
            if (clToolbarDialog == null) {
                break missingId;
            }
            id = R.id.tvTitleToolbarDialog;
            AppCompatTextView tvTitleToolbarDialog = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleToolbarDialog == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
            return new ToolbarTitleBinding((ConstraintLayout) rootView, clToolbarDialog, tvTitleToolbarDialog);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
