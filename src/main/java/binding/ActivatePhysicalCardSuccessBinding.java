/*
 * Holds the success screen's root and its ten child views as final fields, filled only through the
 * constructor. Nothing here inflates a layout or searches for views, and getRoot gives the root
 * back typed as View.
 */
package binding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

/**
 * View binding of the physical-card activation success screen
 * (activity_activate_physical_card_success). ActivatePhysicalCardSuccessActivity looks the views
 * up and builds it.
 */
public final class ActivatePhysicalCardSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A plain android.widget.Button, not the AppCompat variant used for the texts and image.
     */
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnSettingAtmPin;
    @NonNull
    public final AppCompatImageView ivCard;
    @NonNull
    public final HeaderSlipView layoutHeaderSlip;
    @NonNull
    public final AppCompatTextView tvCardName;
    @NonNull
    public final AppCompatTextView tvCardNo;
    @NonNull
    public final AppCompatTextView tvCaution;
    /**
     * This field and the next two are ItemRowView widgets rather than text views.
     */
    @NonNull
    public final ItemRowView tvExpireDate;
    @NonNull
    public final ItemRowView tvHolderName;
    @NonNull
    public final ItemRowView tvTransactionDate;

    /**
     * Assigns the eleven arguments in order without checking them. A null or wrong view only shows
     * up when a caller uses the field.
     */
    public ActivatePhysicalCardSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
            @NonNull Button btnSettingAtmPin, @NonNull AppCompatImageView ivCard,
            @NonNull HeaderSlipView layoutHeaderSlip, @NonNull AppCompatTextView tvCardName,
            @NonNull AppCompatTextView tvCardNo, @NonNull AppCompatTextView tvCaution,
            @NonNull ItemRowView tvExpireDate, @NonNull ItemRowView tvHolderName,
            @NonNull ItemRowView tvTransactionDate) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSettingAtmPin = btnSettingAtmPin;
        this.ivCard = ivCard;
        this.layoutHeaderSlip = layoutHeaderSlip;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
        this.tvCaution = tvCaution;
        this.tvExpireDate = tvExpireDate;
        this.tvHolderName = tvHolderName;
        this.tvTransactionDate = tvTransactionDate;
    }

    /**
     * Declared as View, so a caller that needs the ConstraintLayout uses the rootView field
     * instead of casting.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
