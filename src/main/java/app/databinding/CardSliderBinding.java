/*
 * Pairs the slider's root layout with its ViewPager2, so callers can set the pager's adapter and
 * page callbacks directly. The constructor stores both references and getRoot hands back the root.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of card_silder_view: one card pager.
 */
public final class CardSliderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ViewPager2 vpCardSlider;

    public CardSliderBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 vpCardSlider) {
        this.rootView = rootView;
        this.vpCardSlider = vpCardSlider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
