/*
 * Exposes a detail header layout only through its ConstraintLayout root. The constructor also
 * receives a HeaderSlipView, an image, five FieldAmountViews and two text views, but stores just
 * the root, so this binding gives typed access to none of them.
 */
package app.binding.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

public final class DetailHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Nine of the ten arguments are not held by this object; only root is kept as a field after
     * the call.
     */
    public DetailHeaderBinding(@NonNull final ConstraintLayout root,
                                @NonNull final HeaderSlipView header,
                                @NonNull final AppCompatImageView image,
                                @NonNull final FieldAmountView amountOne,
                                @NonNull final FieldAmountView amountTwo,
                                @NonNull final FieldAmountView amountThree,
                                @NonNull final FieldAmountView amountFour,
                                @NonNull final AppCompatTextView labelOne,
                                @NonNull final AppCompatTextView labelTwo,
                                @NonNull final FieldAmountView amountFive) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
