/*
 * Keeps references to a ConstraintLayout root that holds an icon, a shaped photo, a badge image
 * and a label. Only the constructor fills these fields, so the caller must find each view first.
 * getRoot exposes the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * A material ShapeableImageView, which draws its image inside the shape set by its shape
     * appearance instead of relying on clipping by the layout.
     */
    @NonNull
    public final ShapeableImageView ivPhoto;

    @NonNull
    public final AppCompatImageView rivBadge;

    @NonNull
    public final AppCompatTextView tvLabel;

    public ShapeableImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivIcon, @NonNull ShapeableImageView ivPhoto,
            @NonNull AppCompatImageView rivBadge, @NonNull AppCompatTextView tvLabel) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivPhoto = ivPhoto;
        this.rivBadge = rivBadge;
        this.tvLabel = tvLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
