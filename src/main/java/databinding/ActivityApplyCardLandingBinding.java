/*
 * Holds the apply-card landing layout's root with its bottom navigation bar and view pager. Both
 * inflate overloads end in bind, which finds the two views by id and returns a binding only when
 * both exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenrifen.app.R;

/**
 * Views of activity_apply_card_landing.
 */
public final class ActivityApplyCardLandingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BottomNavigationView navBottom;

    @NonNull
    public final ViewPager2 vpMain;

    public ActivityApplyCardLandingBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView navBottom, @NonNull ViewPager2 vpMain) {
        this.rootView = rootView;
        this.navBottom = navBottom;
        this.vpMain = vpMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityApplyCardLandingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityApplyCardLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach off, so parent only supplies layout params; when attachToParent is
        // true the root is added here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_apply_card_landing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityApplyCardLandingBinding bind(@NonNull View rootView) {
        // id needs no initial value because the first statement in the block assigns it. It then
        // tracks each lookup, so if vpMain is absent the message names R.id.vpMain.
        int id;
        missingId: {
            id = R.id.navBottom;
            BottomNavigationView navBottom = ViewBindings.findChildViewById(rootView, id);
            if (navBottom == null) {
                break missingId;
            }
            id = R.id.vpMain;
            ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
            if (vpMain == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ActivityApplyCardLandingBinding((ConstraintLayout) rootView, navBottom, vpMain);
        }
        // Only reached after a break, so id names the missing view, and its resource name is
        // looked up through the root's resources.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
