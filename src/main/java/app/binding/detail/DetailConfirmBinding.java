/*
 * Binds a confirmation layout: a ConstraintLayout root holding a SlideToConfirmButton, two
 * ShapeableImageViews, three LabelValueViews and four TextViews. The constructor stores each
 * argument in the final field of the same name, in declaration order, and getRoot returns the
 * root. The binding only holds references; it registers no slide or confirm handling on
 * slideButton itself.
 */
package app.binding.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.core.widget.LabelValueView;
import com.zenrifen.core.widget.SlideToConfirmButton;

public final class DetailConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final SlideToConfirmButton slideButton;

    @NonNull
    public final ShapeableImageView imageOne;

    @NonNull
    public final ShapeableImageView imageTwo;

    /**
     * labelValueOne to labelValueThree share one type and are passed as a run of three, as are
     * textOne to textFour as a run of four, so a swapped pair at the call site compiles and binds
     * the wrong view.
     */
    @NonNull
    public final LabelValueView labelValueOne;

    @NonNull
    public final LabelValueView labelValueTwo;

    @NonNull
    public final LabelValueView labelValueThree;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    public DetailConfirmBinding(@NonNull final ConstraintLayout root,
                               @NonNull final SlideToConfirmButton slideButton,
                               @NonNull final ShapeableImageView imageOne,
                               @NonNull final ShapeableImageView imageTwo,
                               @NonNull final LabelValueView labelValueOne,
                               @NonNull final LabelValueView labelValueTwo,
                               @NonNull final LabelValueView labelValueThree,
                               @NonNull final TextView textOne,
                               @NonNull final TextView textTwo,
                               @NonNull final TextView textThree,
                               @NonNull final TextView textFour) {
        this.root = root;
        this.slideButton = slideButton;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.labelValueOne = labelValueOne;
        this.labelValueTwo = labelValueTwo;
        this.labelValueThree = labelValueThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
