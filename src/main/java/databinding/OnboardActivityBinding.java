/*
 * Holds the onboarding screen's LinearLayout root, title text and ViewPager2. The caller supplies
 * all three, as there is no inflate or bind here.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binds activity_onboard: the title and the citizen/foreigner pager.
 */
public final class OnboardActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    public OnboardActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.viewPager = viewPager;
    }

    /**
     * Declared to return View, so code that needs LinearLayout methods must use the rootView field
     * instead.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
