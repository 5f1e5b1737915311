/*
 * Groups the views of the card account details tab so the fragment can switch between loading, the
 * not-activated message and the credit and payment sections; the binding only stores references
 * and makes no visibility or text changes itself.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import app.binding.cards.ImageLabelValueBinding;
import com.zenrifen.cardinfo.widget.CardInfoErrorView;

/**
 * Views of fragment_card_info_account_details that CardInfoAccountDetailsFragment keeps (it looks them up itself).
 */
public final class CardInfoAccountDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group: setting its visibility changes every view it references at once,
     * so one call can show or hide the whole card details block.
     */
    @NonNull
    public final Group grCardDetails;

    @NonNull
    public final LinearLayoutCompat layoutCreditInfo;

    /**
     * Nested bindings of included rows; each carries its own views, reached through that binding's
     * fields rather than through this root.
     */
    @NonNull
    public final ImageLabelValueBinding layoutCreditLimit;

    @NonNull
    public final ImageLabelValueBinding layoutCreditUsage;

    @NonNull
    public final LinearLayoutCompat layoutPaymentDetails;

    @NonNull
    public final LinearLayoutCompat layoutPaymentInfo;

    @NonNull
    public final CardInfoErrorView needActivateView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nine views in field order; the three LinearLayoutCompat arguments share a type, so swapping
     * two of them still compiles but wires the wrong section.
     */
    public CardInfoAccountDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Group grCardDetails, @NonNull LinearLayoutCompat layoutCreditInfo, @NonNull ImageLabelValueBinding layoutCreditLimit, @NonNull ImageLabelValueBinding layoutCreditUsage, @NonNull LinearLayoutCompat layoutPaymentDetails, @NonNull LinearLayoutCompat layoutPaymentInfo, @NonNull CardInfoErrorView needActivateView, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.grCardDetails = grCardDetails;
        this.layoutCreditInfo = layoutCreditInfo;
        this.layoutCreditLimit = layoutCreditLimit;
        this.layoutCreditUsage = layoutCreditUsage;
        this.layoutPaymentDetails = layoutPaymentDetails;
        this.layoutPaymentInfo = layoutPaymentInfo;
        this.needActivateView = needActivateView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
