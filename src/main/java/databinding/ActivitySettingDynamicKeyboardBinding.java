/*
 * Binds the dynamic-keyboard setting screen, holding the switch and the confirm button under the
 * inflated root. Only inflate creates it: it inflates the layout with no parent and looks up both
 * views by id straight away.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;

/**
 * Binds activity_setting_dynamic_keyboard: the dynamic keyboard switch and the confirm button.
 */
public final class ActivitySettingDynamicKeyboardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final SwitchCompat dynamicKeyboardSwitch;

    @NonNull
    public final AppCompatButton confirmButton;

    private ActivitySettingDynamicKeyboardBinding(@NonNull View rootView, @NonNull SwitchCompat dynamicKeyboardSwitch, @NonNull AppCompatButton confirmButton) {
        this.rootView = rootView;
        this.dynamicKeyboardSwitch = dynamicKeyboardSwitch;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingDynamicKeyboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not kept as layout params.
        // View.findViewById also matches the root itself, and each result is cast to the
        // constructor's parameter type.
        View root = inflater.inflate(R.layout.activity_setting_dynamic_keyboard, null, false);
        return new ActivitySettingDynamicKeyboardBinding(root,
                root.findViewById(R.id.dynamicKeyboardSwitch), root.findViewById(R.id.confirmButton));
    }
}
