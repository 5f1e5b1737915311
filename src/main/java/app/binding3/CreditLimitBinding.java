/*
 * Abstract data-binding holder for the credit limit layout. A subclass looks up the views and
 * passes them to the constructor. The constructor gives the binding component and root to
 * ViewDataBinding and stores the card info binding, a confirm button and seven LabelValueView rows
 * in public final fields.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardInfoBinding;
import com.zenrifen.core.widget.LabelValueView;

public abstract class CreditLimitBinding extends ViewDataBinding {
    /**
     * Passed as ViewDataBinding's third constructor argument, the count of observable local
     * fields; 0 means none are tracked.
     */
    public static final int ROOT_INDEX = 0;
    /**
     * CreditLimitBindingImpl passes null here when the included card view is not found in the
     * layout.
     */
    @NonNull
    public final CardInfoBinding cardInfo;
    @NonNull
    public final LabelValueView availableBalance;
    @NonNull
    public final LabelValueView availableBalanceAfterRequest;
    @NonNull
    public final LabelValueView creditLimit;
    @NonNull
    public final LabelValueView creditLimitAfterRequest;
    @NonNull
    public final LabelValueView effectiveTime;
    @NonNull
    public final LabelValueView reason;
    @NonNull
    public final LabelValueView requestedCreditLineAmount;
    @NonNull
    public final Button confirmButton;

    /**
     * Parameter order differs from field order: the button comes right after root, matching the
     * argument list CreditLimitBindingImpl builds. All seven LabelValueView parameters share a
     * type, so position alone decides which field gets which view.
     */
    public CreditLimitBinding(
        Object binding,
        View root,
        Button confirmButton,
        CardInfoBinding cardInfo,
        LabelValueView availableBalance,
        LabelValueView availableBalanceAfterRequest,
        LabelValueView creditLimit,
        LabelValueView creditLimitAfterRequest,
        LabelValueView effectiveTime,
        LabelValueView reason,
        LabelValueView requestedCreditLineAmount
    ) {
        super(binding, root, ROOT_INDEX);
        this.confirmButton = confirmButton;
        this.cardInfo = cardInfo;
        this.availableBalance = availableBalance;
        this.availableBalanceAfterRequest = availableBalanceAfterRequest;
        this.creditLimit = creditLimit;
        this.creditLimitAfterRequest = creditLimitAfterRequest;
        this.effectiveTime = effectiveTime;
        this.reason = reason;
        this.requestedCreditLineAmount = requestedCreditLineAmount;
    }

}
