/*
 * Binds the confirm-temporary-credit screen: a ConstraintLayout root with an included card-info
 * layout, seven label/value rows and a confirm button. Only one inflate exists; it inflates with
 * no parent and hands the tree to bind. bind looks up all nine children in a fixed order and stops
 * at the first absent one. Only after every lookup passes does it wrap the card-info view in its
 * own binding and build this object. Callers that already hold an inflated tree can call bind
 * directly.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.databinding.CardInfoBinding;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.LabelValueView;

/**
 * Views of activity_confirm_temporary_credit: the card, the credit line rows and the confirm button
 * (ConfirmTemporaryCreditActivity).
 */
public final class ActivityConfirmTemporaryCreditBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Nested binding for the included card-info layout, created from the view found under the
     * clCardInfo id.
     */
    @NonNull
    public final CardInfoBinding clCardInfo;

    @NonNull
    public final LabelValueView creditLimitLabel;

    @NonNull
    public final LabelValueView availableBalance;

    @NonNull
    public final LabelValueView requestedCreditLineAmount;

    @NonNull
    public final LabelValueView creditLimitAfterRequest;

    @NonNull
    public final LabelValueView availableBalanceAfterRequest;

    @NonNull
    public final LabelValueView reason;

    @NonNull
    public final LabelValueView effectiveTime;

    @NonNull
    public final Button confirmButton;

    /**
     * Private, and its only caller is bind, so every instance comes from a tree in which all nine
     * views were found.
     */
    private ActivityConfirmTemporaryCreditBinding(@NonNull ConstraintLayout rootView, @NonNull CardInfoBinding clCardInfo, @NonNull LabelValueView creditLimitLabel, @NonNull LabelValueView availableBalance, @NonNull LabelValueView requestedCreditLineAmount, @NonNull LabelValueView creditLimitAfterRequest, @NonNull LabelValueView availableBalanceAfterRequest, @NonNull LabelValueView reason, @NonNull LabelValueView effectiveTime, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.clCardInfo = clCardInfo;
        this.creditLimitLabel = creditLimitLabel;
        this.availableBalance = availableBalance;
        this.requestedCreditLineAmount = requestedCreditLineAmount;
        this.creditLimitAfterRequest = creditLimitAfterRequest;
        this.availableBalanceAfterRequest = availableBalanceAfterRequest;
        this.reason = reason;
        this.effectiveTime = effectiveTime;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConfirmTemporaryCreditBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build layout params for the root, so the root
        // element's layout_ attributes are not applied. This overload also offers no way to attach
        // to a parent.
        return bind(inflater.inflate(R.layout.activity_confirm_temporary_credit, null, false));
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityConfirmTemporaryCreditBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup. When a lookup returns null and the break leaves
        // this block, the throw below therefore names exactly that view, and views after it are
        // never searched. Example: if reason is absent, the six earlier lookups succeed and the
        // message names reason.
        missingId: {
            id = R.id.clCardInfo;
            View clCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (clCardInfo == null) break missingId;
            id = R.id.creditLimitLabel;
            LabelValueView creditLimitLabel = ViewBindings.findChildViewById(rootView, id);
            if (creditLimitLabel == null) break missingId;
            id = R.id.availableBalance;
            LabelValueView availableBalance = ViewBindings.findChildViewById(rootView, id);
            if (availableBalance == null) break missingId;
            id = R.id.requestedCreditLineAmount;
            LabelValueView requestedCreditLineAmount = ViewBindings.findChildViewById(rootView, id);
            if (requestedCreditLineAmount == null) break missingId;
            id = R.id.creditLimitAfterRequest;
            LabelValueView creditLimitAfterRequest = ViewBindings.findChildViewById(rootView, id);
            if (creditLimitAfterRequest == null) break missingId;
            id = R.id.availableBalanceAfterRequest;
            LabelValueView availableBalanceAfterRequest = ViewBindings.findChildViewById(rootView, id);
            if (availableBalanceAfterRequest == null) break missingId;
            id = R.id.reason;
            LabelValueView reason = ViewBindings.findChildViewById(rootView, id);
            if (reason == null) break missingId;
            id = R.id.effectiveTime;
            LabelValueView effectiveTime = ViewBindings.findChildViewById(rootView, id);
            if (effectiveTime == null) break missingId;
            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) break missingId;
            // CardInfoBinding.bind runs only after all nine lookups pass. The root cast requires
            // the bound tree's root to be a ConstraintLayout.
            return new ActivityConfirmTemporaryCreditBinding((ConstraintLayout) rootView, CardInfoBinding.bind(clCardInfo), creditLimitLabel, availableBalance, requestedCreditLineAmount, creditLimitAfterRequest, availableBalanceAfterRequest, reason, effectiveTime, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
