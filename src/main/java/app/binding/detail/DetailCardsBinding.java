/*
 * Binds a detail card area: a ConstraintLayout root with three card ConstraintLayouts and a
 * CardSliderLayout, each stored once by the constructor in a final field. getRoot returns the root
 * for attaching to a parent.
 */
package app.binding.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.card.CardSliderLayout;

public final class DetailCardsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * cardOne, cardTwo and cardThree share a type and sit next to each other in the constructor,
     * so the argument order at a call site decides which field gets which view.
     */
    @NonNull
    public final ConstraintLayout cardOne;

    @NonNull
    public final ConstraintLayout cardTwo;

    @NonNull
    public final ConstraintLayout cardThree;

    @NonNull
    public final CardSliderLayout slider;

    public DetailCardsBinding(@NonNull final ConstraintLayout root,
                               @NonNull final ConstraintLayout cardOne,
                               @NonNull final ConstraintLayout cardTwo,
                               @NonNull final ConstraintLayout cardThree,
                               @NonNull final CardSliderLayout slider) {
        this.root = root;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.slider = slider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
