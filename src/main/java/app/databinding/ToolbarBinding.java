/*
 * Inflates the toolbar layout with no parent and wraps it. inflate checks, in a fixed order, that
 * each required descendant exists. It then returns an instance holding the root, a nested
 * dialog-style layout, back and close images, a notification icon view and two titles. A missing
 * view raises a NullPointerException naming its resource. One image view is checked for presence
 * but not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.NotificationIconView;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clToolbarDialog;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final NotificationIconView ivHome;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitleToolbarDialog;

    public ToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clToolbarDialog, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivClose, @NonNull NotificationIconView ivHome,
            @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvTitleToolbarDialog) {
        this.rootView = rootView;
        this.clToolbarDialog = clToolbarDialog;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivHome = ivHome;
        this.tvTitle = tvTitle;
        this.tvTitleToolbarDialog = tvTitleToolbarDialog;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not turned into layout params, so a
        // caller adding getRoot to a container gets that container's default params.
        View root = inflater.inflate(R.layout.toolbar, null, false);

        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Unlike the bind methods in the other bindings, id is assigned before each lookup, so at
        // any break it already holds the id that was just searched for.
        missingId: {
            id = R.id.clToolbarDialog;
            ConstraintLayout clToolbarDialog = ViewBindings.findChildViewById(root, id);
            if (clToolbarDialog == null)
                break missingId;

            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(root, id);
            if (ivBack == null)
                break missingId;

            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(root, id);
            if (ivClose == null)
                break missingId;

            id = R.id.ivHome;
            NotificationIconView ivHome = ViewBindings.findChildViewById(root, id);
            if (ivHome == null)
                break missingId;

            // Required by the check but not passed to the constructor.
            id = R.id.ivToolbarDialog;
            AppCompatImageView ivToolbarDialog = ViewBindings.findChildViewById(root, id);
            if (ivToolbarDialog == null)
                break missingId;

            // The cast sits between lookups; if the inflated root is not a ConstraintLayout it
            // throws ClassCastException, though a missing view found earlier is reported first.
            ConstraintLayout rootLayout = (ConstraintLayout) root;

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, id);
            if (tvTitle == null)
                break missingId;

            id = R.id.tvTitleToolbarDialog;
            AppCompatTextView tvTitleToolbarDialog = ViewBindings.findChildViewById(root, id);
            if (tvTitleToolbarDialog == null)
                break missingId;

            return new ToolbarBinding(rootLayout, clToolbarDialog, ivBack, ivClose,
                    ivHome, tvTitle, tvTitleToolbarDialog);
        }
        // Resolves id through the inflated root's resources to build the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
