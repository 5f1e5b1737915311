/*
 * Binds a paged detail layout: a ConstraintLayout root with a CardSliderLayout, a TabLayout and a
 * ViewPager2. The constructor stores each view in a final field, and getRoot returns the root.
 * Tabs and pager are held as separate fields, and nothing here links one to the other.
 */
package app.binding.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenrifen.core.widget.card.CardSliderLayout;

public final class DetailPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardSliderLayout slider;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    public DetailPagerBinding(@NonNull final ConstraintLayout root,
                               @NonNull final CardSliderLayout slider,
                               @NonNull final TabLayout tabs,
                               @NonNull final ViewPager2 pager) {
        this.root = root;
        this.slider = slider;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
