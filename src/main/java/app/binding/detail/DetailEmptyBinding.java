/*
 * Binds a layout that exposes nothing but its ConstraintLayout root; the constructor stores it and
 * getRoot returns it, so the view can be attached without further lookups.
 */
package app.binding.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public DetailEmptyBinding(@NonNull final ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
