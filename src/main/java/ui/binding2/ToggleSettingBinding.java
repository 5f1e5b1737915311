/*
 * Holds the views of one layout: a ConstraintLayout root, an action button, two ToggleItem views
 * and a label text. The constructor stores each reference without any lookup or check, and getRoot
 * returns the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.setting.widget.ToggleItem;

public final class ToggleSettingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ToggleItem firstToggle;

    @NonNull
    public final ToggleItem secondToggle;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * Both ToggleItem arguments share a type, so their position in the call decides which becomes
     * firstToggle and which becomes secondToggle.
     */
    public ToggleSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
                                 @NonNull ToggleItem firstToggle, @NonNull ToggleItem secondToggle,
                                 @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
