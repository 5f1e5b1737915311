/*
 * View binding for a credit detail screen. It stores a ConstraintLayout root, an action button, a
 * header view, the card image, card name and number texts, and six FieldAmountView rows, all given
 * to the constructor. getRoot returns the stored root.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

@SuppressWarnings("unused")
public final class CreditDetailBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final HeaderSlipView headerView;
    @NonNull
    public final ShapeableImageView cardImage;
    /**
     * feeAmount and the five other FieldAmountView fields share one type, so only the argument
     * position in the constructor decides which view lands in which field.
     */
    @NonNull
    public final FieldAmountView feeAmount;
    @NonNull
    public final AppCompatTextView cardNameText;
    @NonNull
    public final AppCompatTextView cardNumberText;
    @NonNull
    public final FieldAmountView balanceAmount;
    @NonNull
    public final FieldAmountView repayAmount;
    @NonNull
    public final FieldAmountView dueAmount;
    @NonNull
    public final FieldAmountView limitAmount;
    @NonNull
    public final FieldAmountView penaltyAmount;

    /**
     * Each argument is assigned to the field of the same name. Swapping two FieldAmountView or two
     * AppCompatTextView arguments still compiles but fills the wrong rows.
     */
    public CreditDetailBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button actionButton,
        @NonNull HeaderSlipView headerView,
        @NonNull ShapeableImageView cardImage,
        @NonNull FieldAmountView feeAmount,
        @NonNull AppCompatTextView cardNameText,
        @NonNull AppCompatTextView cardNumberText,
        @NonNull FieldAmountView balanceAmount,
        @NonNull FieldAmountView repayAmount,
        @NonNull FieldAmountView dueAmount,
        @NonNull FieldAmountView limitAmount,
        @NonNull FieldAmountView penaltyAmount
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.headerView = headerView;
        this.cardImage = cardImage;
        this.feeAmount = feeAmount;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.balanceAmount = balanceAmount;
        this.repayAmount = repayAmount;
        this.dueAmount = dueAmount;
        this.limitAmount = limitAmount;
        this.penaltyAmount = penaltyAmount;
    }

    /**
     * Returns the ConstraintLayout given as the first constructor argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

}
