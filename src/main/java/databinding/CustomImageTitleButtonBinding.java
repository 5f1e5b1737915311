/*
 * Binds a ConstraintLayout with an icon image and two text views. inflate creates the tree,
 * optionally attaches it, and passes the root to bind. bind fetches ivIcon, tvTitle and txtNew in
 * that order and builds the instance only when all three exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of custom_image_title_button: icon, title and a "new" badge.
 */
public final class CustomImageTitleButtonBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView txtNew;

    public CustomImageTitleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView txtNew) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.txtNew = txtNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomImageTitleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent, so layout_ attributes on the root are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomImageTitleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_image_title_button, parent, false);
        // Added by hand after inflation rather than through the inflater, so parent must be
        // non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CustomImageTitleButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivIcon;
            // Each find searches below the root. If ivIcon exists but tvTitle does not, id is
            // R.id.tvTitle at the break, and that name appears in the exception.
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.txtNew;
            AppCompatTextView txtNew = ViewBindings.findChildViewById(rootView, id);
            if (txtNew == null) {
                break missingId;
            }
            return new CustomImageTitleButtonBinding((ConstraintLayout) rootView, ivIcon, tvTitle, txtNew);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
