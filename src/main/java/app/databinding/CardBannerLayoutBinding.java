/*
 * Keeps the banner's root constraint layout and its card pager together, so code can reach the
 * pager without an ID lookup. The constructor stores both references unchanged.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Views of card_banner_view: the card pager between two guidelines.
 */
public final class CardBannerLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is a classic ViewPager, not ViewPager2, so it is driven by a PagerAdapter.
     */
    @NonNull
    public final ViewPager vpCardList;

    public CardBannerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager vpCardList) {
        this.rootView = rootView;
        this.vpCardList = vpCardList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
