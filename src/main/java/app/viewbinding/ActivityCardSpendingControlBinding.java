package app.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.databinding.CardInfoBinding;

/**
 * View binding of the spending-control overview (activity_card_spending_control): the card and
 * one section per channel. CardSpendingControlActivity looks the views up and builds it.
 */
public final class ActivityCardSpendingControlBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardInfoBinding cardInfo;

    @NonNull
    public final SectionsBinding sections;

    public ActivityCardSpendingControlBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardInfoBinding cardInfo, @NonNull SectionsBinding sections) {
        this.rootView = rootView;
        this.cardInfo = cardInfo;
        this.sections = sections;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
