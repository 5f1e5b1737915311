/*
 * Bundles ten view references of one screen behind the ViewBinding interface, with no inflate or
 * bind of its own. The code that constructs it supplies every view, and the fields never change
 * afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.LabelValueView;
import com.zenrifen.core.widget.SlideToConfirmButton;

/**
 * View binding of the physical-card activation screen (activity_activate_physical_card): the card
 * and its details, the slide that sends the OTP, and the locked state with its call button.
 * ActivatePhysicalCardActivity looks the views up and builds it.
 */
public final class ActivityActivatePhysicalCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button btnContact;
    /**
     * btnNext is a SlideToConfirmButton, unlike btnContact, which is a plain Button.
     */
    @NonNull
    public final SlideToConfirmButton btnNext;
    @NonNull
    public final AppCompatImageView ivCard;
    @NonNull
    public final ConstraintLayout layoutCardLock;
    @NonNull
    public final ConstraintLayout layoutCheckCard;
    @NonNull
    public final LabelValueView tvCardName;
    @NonNull
    public final LabelValueView tvCardNo;
    @NonNull
    public final LabelValueView tvExpireDate;
    @NonNull
    public final LabelValueView tvHolderName;

    public ActivityActivatePhysicalCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContact,
            @NonNull SlideToConfirmButton btnNext, @NonNull AppCompatImageView ivCard,
            @NonNull ConstraintLayout layoutCardLock, @NonNull ConstraintLayout layoutCheckCard,
            @NonNull LabelValueView tvCardName, @NonNull LabelValueView tvCardNo,
            @NonNull LabelValueView tvExpireDate, @NonNull LabelValueView tvHolderName) {
        this.rootView = rootView;
        this.btnContact = btnContact;
        this.btnNext = btnNext;
        this.ivCard = ivCard;
        this.layoutCardLock = layoutCardLock;
        this.layoutCheckCard = layoutCheckCard;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
        this.tvExpireDate = tvExpireDate;
        this.tvHolderName = tvHolderName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the root ConstraintLayout but declares View, so a caller that needs
        // ConstraintLayout should read the rootView field.
        return rootView;
    }
}
