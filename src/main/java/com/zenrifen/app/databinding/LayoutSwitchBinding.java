/*
 * Gives typed access to the views of a labelled switch row whose view already exists. There is no
 * inflate here, so callers pass a view built elsewhere to bind. bind looks up the five child views
 * in turn and leaves the labelled block at the first missing one. Only when all five are found
 * does it build the binding with the cast root.
 */
package com.zenrifen.app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of layout_switch: a labelled switch with on and off captions.
 */
public final class LayoutSwitchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SwitchCompat btnSwitch;

    /**
     * A child found by id, separate from rootView, which is what getRoot returns.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvOff;

    @NonNull
    public final TextView tvOn;

    public LayoutSwitchBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchCompat btnSwitch, @NonNull ConstraintLayout layout, @NonNull TextView tvLabel, @NonNull TextView tvOff, @NonNull TextView tvOn) {
        this.rootView = rootView;
        this.btnSwitch = btnSwitch;
        this.layout = layout;
        this.tvLabel = tvLabel;
        this.tvOff = tvOff;
        this.tvOn = tvOn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutSwitchBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the view that was not found,
        // which getResourceName reads below.
        int id;
        missingId: {
            id = R.id.btnSwitch;
            // Lookups run in this order, so when several views are absent the message names the
            // earliest one, starting with btnSwitch.
            SwitchCompat btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }
            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }
            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tvOff;
            TextView tvOff = ViewBindings.findChildViewById(rootView, id);
            if (tvOff == null) {
                break missingId;
            }
            id = R.id.tvOn;
            TextView tvOn = ViewBindings.findChildViewById(rootView, id);
            if (tvOn == null) {
                break missingId;
            }
            // Throws ClassCastException when the passed view is not a ConstraintLayout, even if
            // all five children exist.
            return new LayoutSwitchBinding((ConstraintLayout) rootView, btnSwitch, layout, tvLabel, tvOff, tvOn);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
