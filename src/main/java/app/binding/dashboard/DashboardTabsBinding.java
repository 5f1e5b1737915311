/*
 * Binds a tabbed dashboard layout whose root is a MotionLayout and which holds a TabLayout, a
 * title TextView, a ViewPager2 and a nested DashboardItemBinding as its header. The constructor
 * stores each reference once, and getRoot returns the MotionLayout.
 */
package app.binding.dashboard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class DashboardTabsBinding implements ViewBinding {
    @NonNull
    public final MotionLayout root;

    /**
     * The header is a whole binding rather than a view, so its text views are reached as
     * header.titleText and header.valueText, and its own getRoot gives the header's
     * ConstraintLayout.
     */
    @NonNull
    public final DashboardItemBinding header;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView title;

    @NonNull
    public final ViewPager2 pager;

    public DashboardTabsBinding(@NonNull final MotionLayout root,
                               @NonNull final DashboardItemBinding header,
                               @NonNull final TabLayout tabs,
                               @NonNull final TextView title,
                               @NonNull final ViewPager2 pager) {
        this.root = root;
        this.header = header;
        this.tabs = tabs;
        this.title = title;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
