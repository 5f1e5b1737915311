/*
 * Holds the views of a card slider screen: a CardSliderLayout, a material TabLayout and a
 * ViewPager2 under a constraint-layout root. Linking the tabs to the pages is left to code that
 * uses these fields; the binding only stores them and returns the root from getRoot.
 */
package app.binding.transfer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenrifen.core.widget.card.CardSliderLayout;

public final class CardSliderBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CardSliderLayout sliderLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 viewPager;
    
    public CardSliderBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final CardSliderLayout sliderLayout, @NonNull final TabLayout tabLayout, @NonNull final ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.sliderLayout = sliderLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
