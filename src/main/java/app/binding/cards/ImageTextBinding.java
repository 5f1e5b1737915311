/*
 * Holds a ConstraintLayout root with a ShapeableImageView and two AppCompatTextViews, a title and
 * a value, all supplied to the constructor; getRoot returns that root.
 */
package app.binding.cards;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Kept as ShapeableImageView rather than a plain ImageView so the Material shape settings can
     * be changed without casting.
     */
    @NonNull
    public final ShapeableImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView valueText;

    public ImageTextBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView valueText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
