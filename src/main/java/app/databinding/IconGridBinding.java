/*
 * Holds a ConstraintLayout root and five AppCompatImageView references as final fields, so callers
 * can reach each icon view without searching the view tree.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IconGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIconCoupon;

    @NonNull
    public final AppCompatImageView ivIconHome;

    @NonNull
    public final AppCompatImageView ivIconMenu;

    @NonNull
    public final AppCompatImageView ivIconPromotion;

    @NonNull
    public final AppCompatImageView ivIconQrCode;

    /**
     * Takes the five image views in the same order as the fields are declared and assigns each
     * unchanged; passing two arguments in swapped order would silently bind the wrong icon.
     */
    public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIconCoupon,
            @NonNull AppCompatImageView ivIconHome, @NonNull AppCompatImageView ivIconMenu,
            @NonNull AppCompatImageView ivIconPromotion, @NonNull AppCompatImageView ivIconQrCode) {
        this.rootView = rootView;
        this.ivIconCoupon = ivIconCoupon;
        this.ivIconHome = ivIconHome;
        this.ivIconMenu = ivIconMenu;
        this.ivIconPromotion = ivIconPromotion;
        this.ivIconQrCode = ivIconQrCode;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
