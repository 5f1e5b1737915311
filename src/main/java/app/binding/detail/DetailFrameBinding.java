/*
 * Wraps a single ConstraintLayout as a ViewBinding: the constructor keeps the given root, and
 * getRoot returns that same instance on every call.
 */
package app.binding.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailFrameBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public DetailFrameBinding(@NonNull final ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
