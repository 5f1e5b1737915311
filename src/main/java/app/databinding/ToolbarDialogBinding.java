/*
 * Wraps a dialog toolbar whose root is itself the toolbar layout. bind casts the root, checks two
 * required descendants by id, and returns an instance in which rootView and clToolbarDialog refer
 * to the same view. A missing descendant raises a NullPointerException naming its resource.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class ToolbarDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clToolbarDialog;

    @NonNull
    public final AppCompatTextView tvTitleToolbarDialog;

    /**
     * The title comes first in the parameter list, ahead of both layouts, so callers must not
     * assume the root-first order used by the other bindings.
     */
    public ToolbarDialogBinding(@NonNull AppCompatTextView tvTitleToolbarDialog,
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clToolbarDialog) {
        this.rootView = rootView;
        this.clToolbarDialog = clToolbarDialog;
        this.tvTitleToolbarDialog = tvTitleToolbarDialog;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // The cast inside this block runs before any lookup, so a root of another type throws
        // ClassCastException even when both children exist.
        missingId: {
            // The root view itself is the dialog toolbar layout.
            ConstraintLayout clToolbarDialog = (ConstraintLayout) rootView;

            // The lookups search below rootView; the root layout itself comes from the cast above.
            AppCompatImageView ivToolbarDialog = ViewBindings.findChildViewById(rootView, R.id.ivToolbarDialog);
            if (ivToolbarDialog == null) {
                id = R.id.ivToolbarDialog;
                break missingId;
            }

            AppCompatTextView tvTitleToolbarDialog = ViewBindings.findChildViewById(rootView, R.id.tvTitleToolbarDialog);
            if (tvTitleToolbarDialog == null) {
                id = R.id.tvTitleToolbarDialog;
                break missingId;
            }

            // The same layout is passed for both the rootView and clToolbarDialog parameters.
            return new ToolbarDialogBinding(tvTitleToolbarDialog, clToolbarDialog,
                    clToolbarDialog);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
