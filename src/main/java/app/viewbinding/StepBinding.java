/*
 * Holds a ConstraintLayout root with left and right images and first and second text views. There
 * is no bind method, so a caller supplies every view to the constructor. getRoot returns that root
 * for placement.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class StepBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatTextView tvFirst;

    @NonNull
    public final AppCompatTextView tvSecond;

    /**
     * Each argument is stored as is in the matching final field. The NonNull annotations alone do
     * not check for null at runtime.
     */
    public StepBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLeft,
            @NonNull AppCompatImageView ivRight, @NonNull AppCompatTextView tvFirst,
            @NonNull AppCompatTextView tvSecond) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
