/*
 * Inflates activity_digital_card_spending and looks up its views once, exposing them as final
 * fields so callers need no lookups of their own. inflate is the only way in, since the
 * constructor is private. The constructor builds the nested LayoutCardInfo from the included card
 * block, which then finds its children inside that block only. getRoot returns the LinearLayout at
 * the top of the layout.
 */
package com.zenrifen.activatecard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.SlideToConfirmButton;

/** View binding of activity_digital_card_spending (DigitalCardSpendingActivity): the card, three toggles and the slide button. */
public final class ActivityDigitalCardSpendingBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final LayoutCardInfo layoutCardInfo;
    @NonNull public final SwitchCompat toggleCardNotPresent;
    @NonNull public final SwitchCompat toggleCreditLimitRecurring;
    @NonNull public final SwitchCompat togglelayoutCreditLimitQr;
    @NonNull public final SlideToConfirmButton btnNext;

    private ActivityDigitalCardSpendingBinding(@NonNull View root) {
        // The cast holds only while the layout's root element is a LinearLayout; any other root
        // throws ClassCastException here.
        rootView = (LinearLayout) root;
        // findViewById's result is cast to ConstraintLayout to fit the LayoutCardInfo constructor,
        // and the card views are then searched inside that block alone.
        layoutCardInfo = new LayoutCardInfo(root.findViewById(R.id.layoutCardInfo));
        toggleCardNotPresent = root.findViewById(R.id.toggleCardNotPresent);
        toggleCreditLimitRecurring = root.findViewById(R.id.toggleCreditLimitRecurring);
        togglelayoutCreditLimitQr = root.findViewById(R.id.togglelayoutCreditLimitQr);
        btnNext = root.findViewById(R.id.btnNext);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDigitalCardSpendingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root comes back unattached, and its own
        // layout_ attributes are ignored until it gets a parent.
        return new ActivityDigitalCardSpendingBinding(inflater.inflate(R.layout.activity_digital_card_spending, null, false));
    }

    /** The card block at the top: artwork, number, amount and the points row. */
    public static final class LayoutCardInfo {
        @NonNull public final ConstraintLayout root;
        @NonNull public final AppCompatImageView ivCardArtwork;
        @NonNull public final AppCompatTextView tvCardNumber;
        @NonNull public final AppCompatTextView tvCardAmount;
        @NonNull public final ConstraintLayout layoutPoints;

        LayoutCardInfo(@NonNull ConstraintLayout root) {
            this.root = root;
            ivCardArtwork = root.findViewById(R.id.ivCardArtwork);
            tvCardNumber = root.findViewById(R.id.tvCardNumber);
            tvCardAmount = root.findViewById(R.id.tvCardAmount);
            layoutPoints = root.findViewById(R.id.layoutPoints);
        }
    }
}
