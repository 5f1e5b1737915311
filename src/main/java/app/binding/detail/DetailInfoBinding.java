/*
 * Binds a detail info layout: a ConstraintLayout root with a ShapeableImageView and three text
 * views. The constructor stores them once in final fields, and getRoot returns the root.
 */
package app.binding.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class DetailInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    /**
     * textThree is typed as AppCompatTextView while textOne and textTwo are plain TextView, so a
     * caller needing AppCompat-only methods on the first two has to cast.
     */
    @NonNull
    public final AppCompatTextView textThree;

    public DetailInfoBinding(@NonNull final ConstraintLayout root,
                               @NonNull final ShapeableImageView image,
                               @NonNull final TextView textOne,
                               @NonNull final TextView textTwo,
                               @NonNull final AppCompatTextView textThree) {
        this.root = root;
        this.image = image;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
