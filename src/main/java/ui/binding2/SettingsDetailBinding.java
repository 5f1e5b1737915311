/*
 * Holds the views of one layout under a ConstraintLayout root: an action button, a title text, an
 * icon, two switches, a divider and a nested ToolbarDialogBinding. The constructor only stores
 * each reference it receives, and getRoot returns the root.
 */
package ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.ToolbarDialogBinding;

/**
 * Holds the views of one layout. profileItem is a nested ToolbarDialogBinding, not a view, so its
 * views are reached through it.
 */
public final class SettingsDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final ToolbarDialogBinding profileItem;

    @NonNull
    public final SwitchCompat firstSwitch;

    @NonNull
    public final SwitchCompat secondSwitch;

    /**
     * Typed as a plain View, so the divider may be a view of any class.
     */
    @NonNull
    public final View divider;

    /**
     * Argument order matches field order. Both switches share a type, so swapping them still
     * compiles but exchanges firstSwitch and secondSwitch.
     */
    public SettingsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton actionButton,
                                  @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconView,
                                  @NonNull ToolbarDialogBinding profileItem, @NonNull SwitchCompat firstSwitch,
                                  @NonNull SwitchCompat secondSwitch, @NonNull View divider) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconView = iconView;
        this.profileItem = profileItem;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
