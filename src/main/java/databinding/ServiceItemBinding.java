/*
 * Inflates or wraps one service row: icon, title, subtitle and an alert label under a
 * ConstraintLayout root. inflate builds the row and hands it to bind, which finds the four views
 * in order and throws a NullPointerException naming the first one missing. ServicesFragmentBinding
 * calls bind directly on each row it finds in the services screen.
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
 * Views of item_ktc_service.
 */
public final class ServiceItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivServiceIcon;

    @NonNull
    public final AppCompatTextView tvServiceTitle;

    @NonNull
    public final AppCompatTextView tvServiceSubtitle;

    @NonNull
    public final AppCompatTextView tvAlert;

    public ServiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivServiceIcon, @NonNull AppCompatTextView tvServiceTitle, @NonNull AppCompatTextView tvServiceSubtitle, @NonNull AppCompatTextView tvAlert) {
        this.rootView = rootView;
        this.ivServiceIcon = ivServiceIcon;
        this.tvServiceTitle = tvServiceTitle;
        this.tvServiceSubtitle = tvServiceSubtitle;
        this.tvAlert = tvAlert;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the row unattached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater only borrows parent for layout params.
        // Attaching is done by hand below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ktc_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ServiceItemBinding bind(@NonNull View rootView) {
        // Set before every break, so after an early exit it names the view that was not found.
        int id;
        missingId: {
            id = R.id.ivServiceIcon;
            AppCompatImageView ivServiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivServiceIcon == null) {
                break missingId;
            }
            id = R.id.tvServiceTitle;
            AppCompatTextView tvServiceTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceTitle == null) {
                break missingId;
            }
            id = R.id.tvServiceSubtitle;
            AppCompatTextView tvServiceSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceSubtitle == null) {
                break missingId;
            }
            // tvAlert is required like the others, so a row layout without it fails here even when
            // the three views above were found.
            id = R.id.tvAlert;
            AppCompatTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAlert == null) {
                break missingId;
            }
            // The cast comes after all lookups, so a row whose root is not a ConstraintLayout
            // throws ClassCastException only once every child exists.
            return new ServiceItemBinding((ConstraintLayout) rootView, ivServiceIcon, tvServiceTitle, tvServiceSubtitle, tvAlert);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
