/*
 * Gives the home tab's card pager typed access to one card page: the card image, name and number,
 * the total and full-pay figures, and four separate state sections, each with its own buttons or
 * text. The binding holds references only and makes no visibility or text choices itself.
 */
package app.binding.dashboard;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of one card page of the home tab (layout item_card_credit_card). CreditCardAdapter
 * looks them up and builds this binding.
 */
public final class CreditCardBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; the page root is reached through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnOpenCard;

    @NonNull
    public final AppCompatButton btnUnblockCard;

    /**
     * Four state containers; as they are ordinary views here, showing one and hiding the others is
     * the caller's job.
     */
    @NonNull
    public final ConstraintLayout clActivatedCard;

    @NonNull
    public final ConstraintLayout clDisableCreditCard;

    @NonNull
    public final ConstraintLayout clNonActivatedCard;

    @NonNull
    public final ConstraintLayout clUnblockCard;

    @NonNull
    public final AppCompatImageView ivCreditCard;

    /**
     * Nine text fields follow, all of the same type, so the type system cannot tell one from
     * another.
     */
    @NonNull
    public final AppCompatTextView tvAmountFullPayNewCard;

    @NonNull
    public final AppCompatTextView tvCreditCardName;

    @NonNull
    public final AppCompatTextView tvCreditCardNumber;

    @NonNull
    public final AppCompatTextView tvFullPay;

    @NonNull
    public final AppCompatTextView tvSubTitleUnblockCard;

    @NonNull
    public final AppCompatTextView tvTitleFullPay;

    @NonNull
    public final AppCompatTextView tvTitleTotal;

    @NonNull
    public final AppCompatTextView tvTitleUnblockCard;

    @NonNull
    public final AppCompatTextView tvTotal;

    /**
     * Seventeen views in field order; nine AppCompatTextView and five ConstraintLayout arguments
     * sit close together, so a misordered call still compiles but puts text or sections in the
     * wrong place.
     */
    public CreditCardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnOpenCard,
            @NonNull AppCompatButton btnUnblockCard, @NonNull ConstraintLayout clActivatedCard,
            @NonNull ConstraintLayout clDisableCreditCard, @NonNull ConstraintLayout clNonActivatedCard,
            @NonNull ConstraintLayout clUnblockCard, @NonNull AppCompatImageView ivCreditCard,
            @NonNull AppCompatTextView tvAmountFullPayNewCard, @NonNull AppCompatTextView tvCreditCardName,
            @NonNull AppCompatTextView tvCreditCardNumber, @NonNull AppCompatTextView tvFullPay,
            @NonNull AppCompatTextView tvSubTitleUnblockCard, @NonNull AppCompatTextView tvTitleFullPay,
            @NonNull AppCompatTextView tvTitleTotal, @NonNull AppCompatTextView tvTitleUnblockCard,
            @NonNull AppCompatTextView tvTotal) {
        this.rootView = rootView;
        this.btnOpenCard = btnOpenCard;
        this.btnUnblockCard = btnUnblockCard;
        this.clActivatedCard = clActivatedCard;
        this.clDisableCreditCard = clDisableCreditCard;
        this.clNonActivatedCard = clNonActivatedCard;
        this.clUnblockCard = clUnblockCard;
        this.ivCreditCard = ivCreditCard;
        this.tvAmountFullPayNewCard = tvAmountFullPayNewCard;
        this.tvCreditCardName = tvCreditCardName;
        this.tvCreditCardNumber = tvCreditCardNumber;
        this.tvFullPay = tvFullPay;
        this.tvSubTitleUnblockCard = tvSubTitleUnblockCard;
        this.tvTitleFullPay = tvTitleFullPay;
        this.tvTitleTotal = tvTitleTotal;
        this.tvTitleUnblockCard = tvTitleUnblockCard;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
