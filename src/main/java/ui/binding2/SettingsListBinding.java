/*
 * Holds the views of one layout: a ConstraintLayout root, three SettingItem views and two
 * LinearLayoutCompat groups, all stored by the constructor; getRoot returns the root. Which item
 * sits in which group is not recorded here.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.setting.widget.SettingItem;

public final class SettingsListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SettingItem firstSetting;

    @NonNull
    public final SettingItem secondSetting;

    @NonNull
    public final SettingItem thirdSetting;

    @NonNull
    public final LinearLayoutCompat firstGroup;

    @NonNull
    public final LinearLayoutCompat secondGroup;

    /**
     * The three SettingItem arguments share a type, as do the two groups, so each one's position
     * in the call alone decides which field it fills.
     */
    public SettingsListBinding(@NonNull ConstraintLayout rootView, @NonNull SettingItem firstSetting,
                                @NonNull SettingItem secondSetting, @NonNull SettingItem thirdSetting,
                                @NonNull LinearLayoutCompat firstGroup, @NonNull LinearLayoutCompat secondGroup) {
        this.rootView = rootView;
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.thirdSetting = thirdSetting;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
