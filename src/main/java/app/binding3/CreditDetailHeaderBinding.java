/*
 * View binding for a credit detail header that keeps only its root ConstraintLayout. The
 * constructor takes ten child views but stores none of them, so code using this binding can reach
 * the children only through getRoot.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

@SuppressWarnings("unused")
public final class CreditDetailHeaderBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The child view parameters are accepted for the call's shape only; only rootLayout is
     * assigned.
     */
    public CreditDetailHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull HeaderSlipView headerView,
            @NonNull AppCompatImageView cardImage,
            @NonNull FieldAmountView feeAmount,
            @NonNull AppCompatTextView cardName,
            @NonNull AppCompatTextView cardNumber,
            @NonNull FieldAmountView availableAmount,
            @NonNull FieldAmountView outstandingAmount,
            @NonNull FieldAmountView penaltyAmount,
            @NonNull FieldAmountView paidAmount,
            @NonNull FieldAmountView billAmount
    ) {
        this.rootLayout = rootLayout;
    }

    /**
     * Returns rootLayout, the one value this binding holds.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
