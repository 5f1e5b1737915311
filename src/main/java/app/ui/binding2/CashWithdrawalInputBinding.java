/*
 * Holds typed references to the ten child views of cash_withdrawal_input under a ConstraintLayout
 * root, among them two separate AmountEditText fields, aetAmount and amountInput. inflate creates
 * the layout and passes it to bind. bind checks the views one after another inside a labelled
 * block and leaves the block at the first failed lookup. A single throw statement after the block
 * then reports whichever id was looked up last.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.AmountEditText;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * Binds cash_withdrawal_input: cash-withdrawal amount and installment-plan screens: card, detail rows, amount, limits info, plans and next button.
 */
public final class CashWithdrawalInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardSliderLayout cardLayout;

    @NonNull
    public final RecyclerView detailsRecycler;

    @NonNull
    public final AmountEditText aetAmount;

    @NonNull
    public final AmountEditText amountInput;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final AppCompatTextView infoText;

    @NonNull
    public final ConstraintLayout clInstallment;

    @NonNull
    public final AppCompatTextView interestRateText;

    @NonNull
    public final RecyclerView installmentsRecycler;

    @NonNull
    public final AppCompatButton nextButton;

    /**
     * Stores the views as given and checks nothing. Code that constructs it directly must supply
     * all eleven views from the matching layout.
     */
    public CashWithdrawalInputBinding(@NonNull ConstraintLayout rootView, @NonNull CardSliderLayout cardLayout, @NonNull RecyclerView detailsRecycler, @NonNull AmountEditText aetAmount, @NonNull AmountEditText amountInput, @NonNull LinearLayout llInfo, @NonNull AppCompatTextView infoText, @NonNull ConstraintLayout clInstallment, @NonNull AppCompatTextView interestRateText, @NonNull RecyclerView installmentsRecycler, @NonNull AppCompatButton nextButton) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.detailsRecycler = detailsRecycler;
        this.aetAmount = aetAmount;
        this.amountInput = amountInput;
        this.llInfo = llInfo;
        this.infoText = infoText;
        this.clInstallment = clInstallment;
        this.interestRateText = interestRateText;
        this.installmentsRecycler = installmentsRecycler;
        this.nextButton = nextButton;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without
     * a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashWithdrawalInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied and the view stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashWithdrawalInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root, not the parent. Adding it
        // to the parent is done below, only when attachToParent is true.
        View root = inflater.inflate(R.layout.cash_withdrawal_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CashWithdrawalInputBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so when control leaves the block early it still holds
        // the id that was not found. For example, if llInfo is absent, the message names llInfo
        // and the six views after it are never looked up.
        int id = 0;
        // The labelled block is a jump target. Each failed check breaks out to the single throw
        // after it, and full success returns from inside the block.
        missingId: {
            id = R.id.cardLayout;
            CardSliderLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) break missingId;
            id = R.id.detailsRecycler;
            RecyclerView detailsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (detailsRecycler == null) break missingId;
            id = R.id.aetAmount;
            AmountEditText aetAmount = ViewBindings.findChildViewById(rootView, id);
            if (aetAmount == null) break missingId;
            id = R.id.amountInput;
            AmountEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) break missingId;
            id = R.id.llInfo;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) break missingId;
            id = R.id.infoText;
            AppCompatTextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) break missingId;
            id = R.id.clInstallment;
            ConstraintLayout clInstallment = ViewBindings.findChildViewById(rootView, id);
            if (clInstallment == null) break missingId;
            id = R.id.interestRateText;
            AppCompatTextView interestRateText = ViewBindings.findChildViewById(rootView, id);
            if (interestRateText == null) break missingId;
            id = R.id.installmentsRecycler;
            RecyclerView installmentsRecycler = ViewBindings.findChildViewById(rootView, id);
            if (installmentsRecycler == null) break missingId;
            id = R.id.nextButton;
            AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) break missingId;
            // Reached only when all ten lookups succeed. The root must be a ConstraintLayout, or
            // the cast throws ClassCastException.
            return new CashWithdrawalInputBinding((ConstraintLayout) rootView, cardLayout, detailsRecycler, aetAmount, amountInput, llInfo, infoText, clInstallment, interestRateText, installmentsRecycler, nextButton);
        }
        // Control reaches this line only through a break, since the block otherwise returns.
        // String.concat builds the same message text that the missing() helpers in the other
        // bindings build.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
