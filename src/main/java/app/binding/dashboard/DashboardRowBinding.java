/*
 * Binds a dashboard row made of an icon and a text label inside a ConstraintLayout; the
 * constructor stores the three views in final fields, and getRoot returns the root for attaching.
 */
package app.binding.dashboard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DashboardRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Arguments are stored in the order given, with no check for null or for whether icon and
     * label sit under root.
     */
    public DashboardRowBinding(@NonNull final ConstraintLayout root,
                               @NonNull final AppCompatImageView icon,
                               @NonNull final AppCompatTextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
