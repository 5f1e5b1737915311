/*
 * Groups a ConstraintLayout root with an image view and two text views that the caller has already
 * obtained; the class only stores them, doing no inflation or id lookup itself.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one layout_item_tutorial page: image, title and message.
 */
public final class LayoutItemTutorialBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivTutorial;

    @NonNull
    public final AppCompatTextView tvTutorial;

    @NonNull
    public final AppCompatTextView tvTutorialMessage;

    /**
     * Both text arguments share a type, so swapping tvTutorial and tvTutorialMessage compiles
     * silently and binds them the wrong way round.
     */
    public LayoutItemTutorialBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivTutorial, @NonNull AppCompatTextView tvTutorial, @NonNull AppCompatTextView tvTutorialMessage) {
        this.rootView = rootView;
        this.ivTutorial = ivTutorial;
        this.tvTutorial = tvTutorial;
        this.tvTutorialMessage = tvTutorialMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
