/*
 * Exposes a scrolling detail layout through its ScrollView root alone. Besides the root, the
 * constructor is handed an ImageView, an icon, a LinearLayoutCompat container and eleven text
 * views, yet it assigns only root, so none of those views can be reached as a field of this
 * binding.
 */
package app.binding.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class DetailScrollBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    /**
     * The fourteen arguments after root are accepted and not kept; getRoot is the only way this
     * object exposes the layout.
     */
    public DetailScrollBinding(@NonNull final ScrollView root,
                               @NonNull final ImageView image,
                               @NonNull final AppCompatImageView icon,
                               @NonNull final LinearLayoutCompat container,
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
                               @NonNull final AppCompatTextView textEleven) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
