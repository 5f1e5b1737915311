package viewbinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of one spending-control section (item_digital_spending_control_section): the
 * section title, the per-day and per-time titles and amounts and a remark.
 * SpendingControlSectionView looks the views up and builds it.
 */
public final class CardInfoLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatTextView tvRemark;
    @NonNull
    public final TextView tvSpendingPerDay;
    @NonNull
    public final TextView tvSpendingPerDayAmount;
    @NonNull
    public final TextView tvSpendingPerTime;
    @NonNull
    public final TextView tvSpendingPerTimeAmount;
    @NonNull
    public final TextView tvSpendingSection;

    public CardInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvRemark,
            @NonNull TextView tvSpendingPerDay, @NonNull TextView tvSpendingPerDayAmount,
            @NonNull TextView tvSpendingPerTime, @NonNull TextView tvSpendingPerTimeAmount,
            @NonNull TextView tvSpendingSection) {
        this.rootView = rootView;
        this.tvRemark = tvRemark;
        this.tvSpendingPerDay = tvSpendingPerDay;
        this.tvSpendingPerDayAmount = tvSpendingPerDayAmount;
        this.tvSpendingPerTime = tvSpendingPerTime;
        this.tvSpendingPerTimeAmount = tvSpendingPerTimeAmount;
        this.tvSpendingSection = tvSpendingSection;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
