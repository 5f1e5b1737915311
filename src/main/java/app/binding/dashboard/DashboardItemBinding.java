/*
 * Binds one dashboard item layout, a ConstraintLayout root with a title text and a value text; the
 * constructor stores all three in final fields, and getRoot returns the root.
 */
package app.binding.dashboard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DashboardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    /**
     * Both text views are set here once and never reassigned, because the fields are final.
     */
    public DashboardItemBinding(@NonNull final ConstraintLayout root,
                               @NonNull final AppCompatTextView titleText,
                               @NonNull final AppCompatTextView valueText) {
        this.root = root;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
