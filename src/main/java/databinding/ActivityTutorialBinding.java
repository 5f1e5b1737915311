/*
 * Holds a root ConstraintLayout, a button, a TabLayout and a ViewPager2 supplied by the caller; it
 * builds and checks nothing itself.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_tutorial: the pager, its tab indicator and the Get started button.
 */
public final class ActivityTutorialBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnGetStarted;

    @NonNull
    public final TabLayout tlTutorial;

    @NonNull
    public final ViewPager2 vpTutorial;

    /**
     * The caller must supply all four views; none is looked up here.
     */
    public ActivityTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnGetStarted, @NonNull TabLayout tlTutorial, @NonNull ViewPager2 vpTutorial) {
        this.rootView = rootView;
        this.btnGetStarted = btnGetStarted;
        this.tlTutorial = tlTutorial;
        this.vpTutorial = vpTutorial;
    }

    /**
     * Declared to return View, so a caller needing the ConstraintLayout must read rootView or
     * cast; the object returned is the same.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
