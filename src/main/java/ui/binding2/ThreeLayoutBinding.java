/*
 * Holds a LinearLayout root and three ConstraintLayout views of one layout; the constructor stores
 * them in argument order and getRoot returns the root.
 */
package ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout firstLayout;

    @NonNull
    public final ConstraintLayout secondLayout;

    @NonNull
    public final ConstraintLayout thirdLayout;

    /**
     * All three layouts share a type, so argument position alone maps each one to firstLayout,
     * secondLayout or thirdLayout.
     */
    public ThreeLayoutBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout firstLayout,
                               @NonNull ConstraintLayout secondLayout, @NonNull ConstraintLayout thirdLayout) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
