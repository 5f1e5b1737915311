/*
 * Wraps a single BottomNavigationItemView as a binding whose root is that item; the field is typed
 * View, so callers who need item methods must cast it.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;

public final class NavItemBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public NavItemBinding(@NonNull BottomNavigationItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
