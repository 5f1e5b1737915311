/*
 * Holds a ConstraintLayout root plus an inner container, a shape-styled image, a badge image and
 * three text views, exposing each as a final field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Kept apart from rootView; the constructor takes both, and nothing here requires them to be
     * different views.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * ShapeableImageView, from the Material components library, can clip its image to a shape set
     * on the view.
     */
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final AppCompatImageView badge;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView thirdText;

    /**
     * Stores the arguments without checks; the three text views share a type, so argument order
     * alone picks each field.
     */
    public ProfileCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ShapeableImageView image,
            @NonNull AppCompatImageView badge, @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.badge = badge;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
