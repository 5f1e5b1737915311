/*
 * Exposes a scrolling detail body through its ScrollView root only. The constructor receives an
 * image, an icon, ten text views and a divider alongside the root but keeps none of them as
 * fields, so this binding offers no typed access to those views.
 */
package app.binding.detail;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class DetailBodyBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    /**
     * Only the first argument is assigned; this object keeps no reference to the other thirteen
     * after the constructor returns.
     */
    public DetailBodyBinding(@NonNull final ScrollView root,
                                 @NonNull final ShapeableImageView image,
                                 @NonNull final AppCompatImageView icon,
                                 @NonNull final AppCompatTextView textOne,
                                 @NonNull final AppCompatTextView textTwo,
                                 @NonNull final AppCompatTextView textThree,
                                 @NonNull final AppCompatTextView textFour,
                                 @NonNull final AppCompatTextView textFive,
                                 @NonNull final AppCompatTextView textSix,
                                 @NonNull final AppCompatTextView textSeven,
                                 @NonNull final AppCompatTextView textEight,
                                 @NonNull final AppCompatTextView textNine,
                                 @NonNull final AppCompatTextView textTen,
                                 @NonNull final View divider) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
