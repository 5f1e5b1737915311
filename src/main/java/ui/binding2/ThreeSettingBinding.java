/*
 * Holds a ConstraintLayout root and three SettingItem views of one layout; the constructor stores
 * them and getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.setting.widget.SettingItem;

public final class ThreeSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SettingItem firstSetting;

    @NonNull
    public final SettingItem secondSetting;

    @NonNull
    public final SettingItem thirdSetting;

    /**
     * The three SettingItem arguments share a type, so their order in the call alone decides
     * firstSetting, secondSetting and thirdSetting.
     */
    public ThreeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull SettingItem firstSetting,
                                @NonNull SettingItem secondSetting, @NonNull SettingItem thirdSetting) {
        this.rootView = rootView;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.thirdSetting = thirdSetting;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
