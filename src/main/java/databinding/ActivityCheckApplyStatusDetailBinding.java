/*
 * Inflates or wraps the check-apply-status-detail screen, whose ConstraintLayout root holds one
 * included layout. That layout is exposed as its own nested binding. The inflate overloads build
 * the view tree and pass it to bind. bind finds the included view by id, binds it and builds this
 * object, and it can also wrap a tree inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of activity_check_apply_status_detail.
 */
public final class ActivityCheckApplyStatusDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A nested binding rather than a raw view, so the included layout's children are reached
     * through that binding's fields.
     */
    @NonNull
    public final LayoutStatusDetailBinding layoutStatusDetail;

    public ActivityCheckApplyStatusDetailBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutStatusDetailBinding layoutStatusDetail) {
        this.rootView = rootView;
        this.layoutStatusDetail = layoutStatusDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCheckApplyStatusDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCheckApplyStatusDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout's own root, which bind needs, while
        // a given parent still supplies layout params. Attaching is done by hand afterwards, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_check_apply_status_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityCheckApplyStatusDetailBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layoutStatusDetail;
            View layoutStatusDetailView = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusDetailView == null) {
                break missingId;
            }
            LayoutStatusDetailBinding layoutStatusDetail = LayoutStatusDetailBinding.bind(layoutStatusDetailView);
            // The cast throws ClassCastException if the bound tree's root is not a
            // ConstraintLayout.
            return new ActivityCheckApplyStatusDetailBinding((ConstraintLayout) rootView, layoutStatusDetail);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
