/*
 * Binds one saved-account row. inflate builds the row, can attach it to a parent, and passes the
 * root to bind. bind looks up a ShapeableImageView and two AppCompatTextViews and returns them
 * with the ConstraintLayout root. A missing child ends the labeled block early and becomes a
 * NullPointerException that names it. No content is set on the row here.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.app.R;

/**
 * Binds item_account_saved: one saved receiving account: bank logo, account type and masked number.
 */
public final class ItemAccountSavedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivCardArtwork;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitleRemaining;

    /**
     * Public and unchecked, so a caller building the binding directly must pass views from the
     * same row.
     */
    public ItemAccountSavedBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivCardArtwork, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleRemaining) {
        this.rootView = rootView;
        this.ivCardArtwork = ivCardArtwork;
        this.tvTitle = tvTitle;
        this.tvTitleRemaining = tvTitleRemaining;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false).
     */
    @NonNull
    public static ItemAccountSavedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand make bind receive the inflated row root, while
        // a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.item_account_saved, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ItemAccountSavedBinding bind(@NonNull View rootView) {
        // Starts at 0 but is overwritten before the first lookup, so the throw never sees 0.
        int id = 0;
        missingId: {
            id = R.id.ivCardArtwork;
            ShapeableImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) break missingId;
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.tvTitleRemaining;
            AppCompatTextView tvTitleRemaining = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRemaining == null) break missingId;
            // The cast requires the row's root to be a ConstraintLayout.
            return new ItemAccountSavedBinding((ConstraintLayout) rootView, ivCardArtwork, tvTitle, tvTitleRemaining);
        }
        // Example: if tvTitle is absent, id holds R.id.tvTitle at the break and the exception
        // names it. A missing tvTitleRemaining is reported only after the other two are found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
