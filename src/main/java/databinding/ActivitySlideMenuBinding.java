/*
 * Binds the slide-menu frame: a FrameLayout root holding the content container and the
 * DrawerLayout. The only inflate takes an explicit parent and an attach flag, and it hands the
 * inflated root to bind. bind requires both views and names the first one missing. The public
 * constructor also lets a caller build the binding from views it already has.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Binds activity_slide_menu: the slide-menu frame: screen content with a back action, and the menu drawer at the end.
 */
public final class ActivitySlideMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentCardSlideMenu;

    @NonNull
    public final DrawerLayout drawerLayout;

    public ActivitySlideMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentCardSlideMenu, @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.contentCardSlideMenu = contentCardSlideMenu;
        this.drawerLayout = drawerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySlideMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done by addView below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_slide_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivitySlideMenuBinding bind(@NonNull View rootView) {
        int id = 0;
        // contentCardSlideMenu is checked before drawerLayout, so if both are absent the message
        // names contentCardSlideMenu.
        missingId: {
            id = R.id.contentCardSlideMenu;
            FrameLayout contentCardSlideMenu = ViewBindings.findChildViewById(rootView, id);
            if (contentCardSlideMenu == null) break missingId;
            id = R.id.drawerLayout;
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) break missingId;
            // The cast requires a FrameLayout root; otherwise ClassCastException is thrown.
            return new ActivitySlideMenuBinding((FrameLayout) rootView, contentCardSlideMenu, drawerLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
