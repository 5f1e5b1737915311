/*
 * Holds a LinearLayoutCompat root with an ImageView and two AppCompatTextViews, all given to the
 * constructor; the root field is typed LinearLayoutCompat, while getRoot hands it back as a plain
 * View.
 */
package app.binding.cards;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class LinearImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    /**
     * A framework ImageView, not an AppCompat one, unlike the two text views beside it.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    public LinearImageTextBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView imageView, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
