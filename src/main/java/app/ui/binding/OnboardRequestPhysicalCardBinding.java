package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the offer to request a physical card after activation
 * (activity_onboard_request_physical_card). OnboardRequestPhysicalCardActivity looks the views up
 * and builds it.
 */
public final class OnboardRequestPhysicalCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnRequest;

    public OnboardRequestPhysicalCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnRequest) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnRequest = btnRequest;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
