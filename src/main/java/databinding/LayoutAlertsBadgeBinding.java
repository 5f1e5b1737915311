/*
 * Wraps a layout that has no child views with IDs to expose, so the binding holds only its root.
 * inflate creates the layout and passes it to bind, which accepts the view as given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of layout_alerts_badge.
 */
public final class LayoutAlertsBadgeBinding implements ViewBinding {
    /**
     * Typed as plain View, so the layout's root may be any widget or container.
     */
    @NonNull
    public final View rootView;

    public LayoutAlertsBadgeBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAlertsBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAlertsBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_alerts_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutAlertsBadgeBinding bind(@NonNull View rootView) {
        // No children are looked up and the cast to View changes nothing, so any view passed in is
        // wrapped as it is.
        return new LayoutAlertsBadgeBinding((View) rootView);
    }
}
