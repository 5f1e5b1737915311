/*
 * Holds typed references to an amount-entry control: an editable field, increment and decrement
 * buttons, a title and description, and left and right title/value pairs. All views come in
 * through the constructor, and the class does no inflation or lookups. The fields are final, so a
 * binding keeps the same views for its whole life.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of points_transfer_input_view: the amount field with plus and minus buttons and the balances on both sides.
 */
public final class PointsTransferInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The editable amount field; the plus and minus buttons are separate views, so any link
     * between them and this field lives with the caller.
     */
    @NonNull
    public final AppCompatEditText edtInput;

    /**
     * Typed as AppCompatButton, so button APIs, not image-view ones, apply to both ivPlus and
     * ivSubtract.
     */
    @NonNull
    public final AppCompatButton ivPlus;

    @NonNull
    public final AppCompatButton ivSubtract;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvTitleLeft;

    @NonNull
    public final AppCompatTextView tvTitleRight;

    @NonNull
    public final AppCompatTextView tvValueLeft;

    @NonNull
    public final AppCompatTextView tvValueRight;

    /**
     * Six of the ten parameters are AppCompatTextView in a fixed order; a misordered call still
     * compiles and binds the wrong labels.
     */
    public PointsTransferInputBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatEditText edtInput, @NonNull AppCompatButton ivPlus, @NonNull AppCompatButton ivSubtract, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvTitleLeft, @NonNull AppCompatTextView tvTitleRight, @NonNull AppCompatTextView tvValueLeft, @NonNull AppCompatTextView tvValueRight) {
        this.rootView = rootView;
        this.edtInput = edtInput;
        this.ivPlus = ivPlus;
        this.ivSubtract = ivSubtract;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.tvTitleLeft = tvTitleLeft;
        this.tvTitleRight = tvTitleRight;
        this.tvValueLeft = tvValueLeft;
        this.tvValueRight = tvValueRight;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
