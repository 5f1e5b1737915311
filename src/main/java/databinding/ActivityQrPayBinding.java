package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of activity_qr_pay: the root that holds the QR-pay fragment container (QrPayActivity checks the container).
 */
public final class ActivityQrPayBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActivityQrPayBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
