package spendingbinding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.databinding.CardInfoBinding;

/**
 * Views of activity_card_spending_control_details that CardSpendingControlDetailsActivity keeps
 * (it looks them up itself): the confirm button, the card header and the remark under the form.
 */
public final class ActivityCardSpendingControlDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btConfirm;

    @NonNull
    public final CardInfoBinding clCard;

    @NonNull
    public final AppCompatTextView tvRemark;

    public ActivityCardSpendingControlDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btConfirm, @NonNull CardInfoBinding clCard, @NonNull AppCompatTextView tvRemark) {
        this.rootView = rootView;
        this.btConfirm = btConfirm;
        this.clCard = clCard;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
