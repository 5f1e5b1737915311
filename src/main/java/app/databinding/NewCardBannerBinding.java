/*
 * Holds typed references to a card pager and the start and end guidelines around it, all supplied
 * by the caller through the constructor. The class performs no inflation or lookups.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of new_card_banner_view: the card pager between two guidelines.
 */
public final class NewCardBannerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Guideline gEnd;

    @NonNull
    public final Guideline gStart;

    @NonNull
    public final ViewPager2 vpCard;

    /**
     * gEnd comes before gStart in the parameters; both are Guidelines, so a swapped call compiles
     * and binds them the wrong way round.
     */
    public NewCardBannerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gEnd, @NonNull Guideline gStart, @NonNull ViewPager2 vpCard) {
        this.rootView = rootView;
        this.gEnd = gEnd;
        this.gStart = gStart;
        this.vpCard = vpCard;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
