package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * Binds activity_paybill_dashboard: the card slider and the three ways to pay (KTB, QR code, barcode).
 * PayBillDashboardActivity finds the views itself and hands them in.
 */
public final class ActivityPaybillDashboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout btnBarcode;

    @NonNull
    public final ConstraintLayout btnKTB;

    @NonNull
    public final ConstraintLayout btnQR;

    @NonNull
    public final CardSliderLayout clCardInfo;

    public ActivityPaybillDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout btnBarcode, @NonNull ConstraintLayout btnKTB, @NonNull ConstraintLayout btnQR, @NonNull CardSliderLayout clCardInfo) {
        this.rootView = rootView;
        this.btnBarcode = btnBarcode;
        this.btnKTB = btnKTB;
        this.btnQR = btnQR;
        this.clCardInfo = clCardInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
