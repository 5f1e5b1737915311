/*
 * Inflates fragment_confirm_pin with no parent and keeps the root plus four child views found by
 * id. The constructor is private, so inflate is the only way in, and the constructor does all of
 * the lookups in one pass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.NumPadView;

/**
 * Binds fragment_confirm_pin: back, the header, the ATM PIN guide and the PIN pad.
 */
public final class FragmentConfirmPinBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatTextView tvHeader;

    @NonNull
    public final LinearLayout llGuideChangeATMPin;

    @NonNull
    public final NumPadView numPad;

    /**
     * Takes an already inflated root and fills every view field from it by id. Code outside the
     * class cannot reach this and must call inflate instead.
     */
    private FragmentConfirmPinBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.ivBack = rootView.findViewById(R.id.ivBack);
        this.tvHeader = rootView.findViewById(R.id.tvHeader);
        this.llGuideChangeATMPin = rootView.findViewById(R.id.llGuideChangeATMPin);
        this.numPad = rootView.findViewById(R.id.numPad);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root has no layout params from a container until it is
        // added to one.
        return new FragmentConfirmPinBinding(inflater.inflate(R.layout.fragment_confirm_pin, null, false));
    }
}
