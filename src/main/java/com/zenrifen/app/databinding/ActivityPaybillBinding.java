/*
 * Wraps the root of an inflated activity_paybill layout; with no child ids to look up, there is no
 * bind step and no missing-view check.
 */
package com.zenrifen.app.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.app.R;

/**
 * Views of activity_paybill: the frame that hosts the pay-bill fragments.
 */
public final class ActivityPaybillBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ActivityPaybillBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaybillBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a FrameLayout.
        return new ActivityPaybillBinding((FrameLayout) inflater.inflate(R.layout.activity_paybill, null, false));
    }
}
