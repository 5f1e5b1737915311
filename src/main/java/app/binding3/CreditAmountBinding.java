/*
 * Abstract data-binding holder for the credit amount layout. The constructor takes views that a
 * subclass has already looked up, passes the binding component and root to ViewDataBinding, and
 * stores the views in public final fields. The static inflate method builds the layout with no
 * parent and gives the root to CreditAmountBindingImpl, which resolves the views and calls this
 * constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardInfoBinding;
import com.google.android.material.slider.Slider;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.LabelValueView;

public abstract class CreditAmountBinding extends ViewDataBinding {
    /**
     * Passed as the third ViewDataBinding constructor argument, which that class reads as the
     * count of observable local fields; 0 fits a subclass whose onFieldChange handles none.
     */
    public static final int ROOT_INDEX = 0;
    @NonNull
    public final AppCompatButton nextButton;
    /**
     * Made by CardInfoBinding.bind from the included card view; the subclass passes null here when
     * that view is not found.
     */
    @NonNull
    public final CardInfoBinding cardInfo;
    @NonNull
    public final EditText reasonInput;
    @NonNull
    public final LabelValueView availableBalance;
    @NonNull
    public final LabelValueView creditLimit;
    @NonNull
    public final Slider creditAmountSlider;
    @NonNull
    public final AppCompatTextView creditAmountText;

    public CreditAmountBinding(
        Object binding,
        View root,
        AppCompatButton nextButton,
        CardInfoBinding cardInfo,
        EditText reasonInput,
        LabelValueView availableBalance,
        LabelValueView creditLimit,
        Slider creditAmountSlider,
        AppCompatTextView creditAmountText
    ) {
        super(binding, root, ROOT_INDEX);
        this.nextButton = nextButton;
        this.cardInfo = cardInfo;
        this.reasonInput = reasonInput;
        this.availableBalance = availableBalance;
        this.creditLimit = creditLimit;
        this.creditAmountSlider = creditAmountSlider;
        this.creditAmountText = creditAmountText;
    }

    /** Inflates layout_credit_amount without a parent and binds it. */
    @NonNull
    public static CreditAmountBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the inflated root unattached, and the null
        // second argument becomes the DataBindingComponent.
        return new CreditAmountBindingImpl(inflater.inflate(R.layout.layout_credit_amount, null, false), null);
    }

}
