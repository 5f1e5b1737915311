package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.databinding.CardInfoBinding;
import com.zenrifen.core.widget.SlideToConfirmButton;

/**
 * View binding of the physical-card request screen (activity_request_card): the card, where the
 * card goes, the contact line and the slide-to-confirm button. RequestCardActivity looks the views
 * up and builds it.
 */
public final class RequestCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SlideToConfirmButton btnNext;
    @NonNull
    public final CardInfoBinding layoutCardInfo;
    @NonNull
    public final AppCompatTextView tvAddress;
    @NonNull
    public final AppCompatTextView tvChannel;
    @NonNull
    public final AppCompatTextView tvContact;

    public RequestCardBinding(@NonNull ConstraintLayout rootView, @NonNull SlideToConfirmButton btnNext,
            @NonNull CardInfoBinding layoutCardInfo, @NonNull AppCompatTextView tvAddress,
            @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvContact) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.layoutCardInfo = layoutCardInfo;
        this.tvAddress = tvAddress;
        this.tvChannel = tvChannel;
        this.tvContact = tvContact;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
