/*
 * Builds and holds the views of activity_choose_login_method. inflate finds five children by id
 * under the root and passes them, with the root, to the constructor, which stores them; getRoot
 * returns the root. If any child is missing, inflate throws, so a binding made by inflate has
 * every view found.
 */
package ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class ToggleSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final SwitchCompat enabledSwitch;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    public ToggleSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
                                @NonNull SwitchCompat enabledSwitch, @NonNull ImageView iconView,
                                @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.enabledSwitch = enabledSwitch;
        this.iconView = iconView;
        this.labelText = labelText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates activity_choose_login_method, the choice of PIN or biometric log-in. */
    @NonNull
    public static ToggleSwitchBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root comes back unattached.
        View root = inflater.inflate(R.layout.activity_choose_login_method, null, false);
        int id = R.id.btNext;
        // findChildViewById searches under the root and returns null, rather than throwing, when
        // no view has the id.
        AppCompatButton btNext = ViewBindings.findChildViewById(root, id);
        SwitchCompat swBiometric = ViewBindings.findChildViewById(root, id = R.id.swBiometric);
        ImageView ivChooseMethod = ViewBindings.findChildViewById(root, id = R.id.ivChooseMethod);
        AppCompatTextView tvTitleSetting = ViewBindings.findChildViewById(root, id = R.id.tvTitleSetting);
        AppCompatTextView tvDescriptionSetting = ViewBindings.findChildViewById(root, id = R.id.tvDescriptionSetting);
        // All five lookups run before this check, so any single null fails the whole inflate. The
        // message names the layout, not the missing view.
        if (btNext == null || swBiometric == null || ivChooseMethod == null || tvTitleSetting == null
                || tvDescriptionSetting == null) {
            throw new NullPointerException("Missing required view in activity_choose_login_method");
        }
        // The cast requires the layout's root element to be a ConstraintLayout. The arguments map
        // swBiometric to enabledSwitch, ivChooseMethod to iconView, tvTitleSetting to labelText
        // and tvDescriptionSetting to valueText.
        return new ToggleSwitchBinding((ConstraintLayout) root, btNext, swBiometric, ivChooseMethod,
                tvTitleSetting, tvDescriptionSetting);
    }
}
