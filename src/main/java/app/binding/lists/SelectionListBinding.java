/*
 * Creates and binds a layout with two buttons, a check box, two nested ConstraintLayouts, an image
 * view, a RecyclerView and a text view. inflate builds R.layout.item_notification and passes the
 * root to bind, which looks up eight required ids in order and passes them positionally: btnDelete
 * to confirmButton, btnMarkAsRead to cancelButton, cbSelectAll to selectCheckBox,
 * clEditConfirmation to headerLayout, ivEmpty to arrowImage, llEmpty to footerLayout, rvMessage to
 * itemsList and tvEmpty to emptyText. The first missing id ends the search with a
 * NullPointerException naming it.
 */
package app.binding.lists;

import com.zenrifen.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SelectionListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final AppCompatCheckBox selectCheckBox;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final AppCompatTextView emptyText;

    public SelectionListBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirmButton,
            @NonNull Button cancelButton, @NonNull AppCompatCheckBox selectCheckBox,
            @NonNull ConstraintLayout headerLayout, @NonNull AppCompatImageView arrowImage,
            @NonNull ConstraintLayout footerLayout, @NonNull RecyclerView itemsList,
            @NonNull AppCompatTextView emptyText) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.selectCheckBox = selectCheckBox;
        this.headerLayout = headerLayout;
        this.arrowImage = arrowImage;
        this.footerLayout = footerLayout;
        this.itemsList = itemsList;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so no parent layout params are applied to the root.
     */
    @NonNull
    public static SelectionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true with a null parent makes parent.addView throw
     * NullPointerException.
     */
    @NonNull
    public static SelectionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so inflate returns the layout root itself; parent, when given,
        // still supplies layout params before the optional addView.
        View root = inflater.inflate(R.layout.item_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static SelectionListBinding bind(@NonNull View rootView) {
        int id;
        // Example: if clEditConfirmation is absent, the first three lookups succeed, id is
        // R.id.clEditConfirmation at the break, and ivEmpty through tvEmpty are never searched.
        missingId: {
            id = R.id.btnDelete;
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) break missingId;
            id = R.id.btnMarkAsRead;
            Button btnMarkAsRead = ViewBindings.findChildViewById(rootView, id);
            if (btnMarkAsRead == null) break missingId;
            id = R.id.cbSelectAll;
            AppCompatCheckBox cbSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbSelectAll == null) break missingId;
            id = R.id.clEditConfirmation;
            ConstraintLayout clEditConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (clEditConfirmation == null) break missingId;
            id = R.id.ivEmpty;
            AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) break missingId;
            id = R.id.llEmpty;
            // The generic lookup result is assigned to a ConstraintLayout, so the view with id
            // llEmpty must be one or the assignment throws ClassCastException.
            ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
            if (llEmpty == null) break missingId;
            id = R.id.rvMessage;
            RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
            if (rvMessage == null) break missingId;
            id = R.id.tvEmpty;
            AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) break missingId;
            // The root cast needs the layout's top view to be a ConstraintLayout.
            return new SelectionListBinding((ConstraintLayout) rootView, btnDelete, btnMarkAsRead, cbSelectAll, clEditConfirmation, ivEmpty, llEmpty, rvMessage, tvEmpty);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
