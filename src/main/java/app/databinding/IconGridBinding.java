package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root and five icon views. There is no bind or inflate, so instances come only from the
 * constructor, which checks nothing.
 */
public final class IconGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final AppCompatImageView icon5;

    /**
     * All five icons share one type, so a swapped argument compiles and shows up only at runtime.
     */
    public IconGridBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon1,
            @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3,
            @NonNull AppCompatImageView icon4, @NonNull AppCompatImageView icon5) {
        this.rootView = rootView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
