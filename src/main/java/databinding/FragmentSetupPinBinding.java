/*
 * Stores five view references handed to its public constructor and keeps the ConstraintLayout root
 * private. getRoot exposes the root typed only as View. Callers that need ConstraintLayout methods
 * must cast it or keep their own reference. The four public children, including the NumPadView,
 * are final and never reassigned.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.NumPadView;

/**
 * Binds fragment_setup_pin (SetupPinFragment looks its views up itself): back, the ATM PIN guide, the
 * PIN pad and the header.
 */
public final class FragmentSetupPinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayout llGuideChangeATMPin;

    @NonNull
    public final NumPadView numPad;

    @NonNull
    public final AppCompatTextView tvHeader;

    /**
     * Copies each argument into its field; nothing here checks that the children sit under
     * rootView.
     */
    public FragmentSetupPinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack,
            @NonNull LinearLayout llGuideChangeATMPin, @NonNull NumPadView numPad, @NonNull AppCompatTextView tvHeader) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llGuideChangeATMPin = llGuideChangeATMPin;
        this.numPad = numPad;
        this.tvHeader = tvHeader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
