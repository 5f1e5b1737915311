/*
 * Holds typed references to a secondary toolbar's back icon, its title and two menu views, one
 * image and one text, all supplied through the constructor. The class does no inflation or
 * lookups.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of sub_action_bar: back icon, title and a menu icon or text.
 */
public final class SubToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivSubActionbarBack;

    /**
     * Both menu views are always held; deciding which one is shown is left to the caller.
     */
    @NonNull
    public final AppCompatImageView ivSubActionbarMenu;

    @NonNull
    public final AppCompatTextView tvSubActionbarMenu;

    @NonNull
    public final AppCompatTextView tvSubTitle;

    /**
     * Assigns the arguments unchanged. The two menu parameters differ in type, so swapping them
     * fails to compile, but the back and menu images share a type and can be swapped silently.
     */
    public SubToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivSubActionbarBack, @NonNull AppCompatImageView ivSubActionbarMenu, @NonNull AppCompatTextView tvSubActionbarMenu, @NonNull AppCompatTextView tvSubTitle) {
        this.rootView = rootView;
        this.ivSubActionbarBack = ivSubActionbarBack;
        this.ivSubActionbarMenu = ivSubActionbarMenu;
        this.tvSubActionbarMenu = tvSubActionbarMenu;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
