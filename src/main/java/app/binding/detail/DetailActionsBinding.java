/*
 * Binds an action panel layout: a ConstraintLayout root holding a button, an image, two inner
 * ConstraintLayouts, five text views and two plain View dividers. The constructor copies every
 * argument into the final field of the same name, and getRoot returns the root so the panel can be
 * attached. No listeners or state are kept here; callers wire any behavior through the exposed
 * fields.
 */
package app.binding.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout containerOne;

    @NonNull
    public final ConstraintLayout containerTwo;

    @NonNull
    public final AppCompatTextView textA;

    @NonNull
    public final AppCompatTextView textB;

    @NonNull
    public final AppCompatTextView textC;

    @NonNull
    public final AppCompatTextView textD;

    /**
     * dividerOne and dividerTwo are typed as plain View, so without a cast only View methods, such
     * as changing visibility, are available on them.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Parameter order matches field order. The four AppCompatTextView parameters textA to textD
     * sit next to each other with the same type, so swapping two of them at a call site compiles
     * but binds the wrong views.
     */
    public DetailActionsBinding(@NonNull final ConstraintLayout root,
                               @NonNull final AppCompatButton button,
                               @NonNull final AppCompatTextView textOne,
                               @NonNull final AppCompatImageView image,
                               @NonNull final ConstraintLayout containerOne,
                               @NonNull final ConstraintLayout containerTwo,
                               @NonNull final AppCompatTextView textA,
                               @NonNull final AppCompatTextView textB,
                               @NonNull final AppCompatTextView textC,
                               @NonNull final AppCompatTextView textD,
                               @NonNull final View dividerOne,
                               @NonNull final View dividerTwo) {
        this.root = root;
        this.button = button;
        this.textOne = textOne;
        this.image = image;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.textA = textA;
        this.textB = textB;
        this.textC = textC;
        this.textD = textD;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
