/*
 * Wraps only a ConstraintLayout root, passed to the constructor and returned from getRoot; it has
 * no child view fields.
 */
package app.binding.lists;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public PlaceholderBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


}
