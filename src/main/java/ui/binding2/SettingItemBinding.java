package ui.binding2;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the settings row (layout_setting_item), bound by the widget itself.
 */
public final class SettingItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatTextView tvMenuDetail;

    @NonNull
    public final AppCompatTextView tvMenuTitle;

    @NonNull
    public final View vDivider;

    public SettingItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvMenuDetail, @NonNull AppCompatTextView tvMenuTitle, @NonNull View vDivider) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvMenuDetail = tvMenuDetail;
        this.tvMenuTitle = tvMenuTitle;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
