/*
 * Groups a ViewPager2, a BottomNavigationView and an image button under one ConstraintLayout root,
 * and returns that root from getRoot.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.databinding.ToolbarDialogBinding;

public final class BottomPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageButton menuButton;

    @NonNull
    public final BottomNavigationView bottomNav;

    /**
     * This field is typed ToolbarDialogBinding, not a framework widget type; this class only
     * stores it and never calls into it.
     */
    @NonNull
    public final ToolbarDialogBinding contentHost;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Each argument is assigned to the field of the same name, so the caller must find all five
     * beforehand.
     */
    public BottomPagerBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageButton menuButton, @NonNull BottomNavigationView bottomNav,
            @NonNull ToolbarDialogBinding contentHost, @NonNull ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.menuButton = menuButton;
        this.bottomNav = bottomNav;
        this.contentHost = contentHost;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
