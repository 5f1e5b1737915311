/*
 * Holds the num pad's fourteen views: a ConstraintLayout root, ten digit buttons, the indicator
 * dots, the delete image and a text view. There is no inflate or bind method, so the caller finds
 * the views and passes them to the constructor, and nothing here checks them.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.core.widget.IndicatorDots;

/**
 * Views of layout_num_pad_view: PIN dots, ten digit keys, a delete key and a text action.
 */
public final class NumPadViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The digit in each btnNumberN name matches its constructor position. All ten share one type,
     * so the compiler cannot catch two swapped arguments, and a swap would map taps to the wrong
     * fields.
     */
    @NonNull
    public final AppCompatButton btnNumber0;

    @NonNull
    public final AppCompatButton btnNumber1;

    @NonNull
    public final AppCompatButton btnNumber2;

    @NonNull
    public final AppCompatButton btnNumber3;

    @NonNull
    public final AppCompatButton btnNumber4;

    @NonNull
    public final AppCompatButton btnNumber5;

    @NonNull
    public final AppCompatButton btnNumber6;

    @NonNull
    public final AppCompatButton btnNumber7;

    @NonNull
    public final AppCompatButton btnNumber8;

    @NonNull
    public final AppCompatButton btnNumber9;

    @NonNull
    public final IndicatorDots csIndicatorDots;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final AppCompatTextView tvPlainText;

    /**
     * Arguments are stored as given, with no null checks. For example, the seventh button argument
     * lands in btnNumber6, since counting starts at btnNumber0.
     */
    public NumPadViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNumber0, @NonNull AppCompatButton btnNumber1, @NonNull AppCompatButton btnNumber2, @NonNull AppCompatButton btnNumber3, @NonNull AppCompatButton btnNumber4, @NonNull AppCompatButton btnNumber5, @NonNull AppCompatButton btnNumber6, @NonNull AppCompatButton btnNumber7, @NonNull AppCompatButton btnNumber8, @NonNull AppCompatButton btnNumber9, @NonNull IndicatorDots csIndicatorDots, @NonNull AppCompatImageView ivDelete, @NonNull AppCompatTextView tvPlainText) {
        this.rootView = rootView;
        this.btnNumber0 = btnNumber0;
        this.btnNumber1 = btnNumber1;
        this.btnNumber2 = btnNumber2;
        this.btnNumber3 = btnNumber3;
        this.btnNumber4 = btnNumber4;
        this.btnNumber5 = btnNumber5;
        this.btnNumber6 = btnNumber6;
        this.btnNumber7 = btnNumber7;
        this.btnNumber8 = btnNumber8;
        this.btnNumber9 = btnNumber9;
        this.csIndicatorDots = csIndicatorDots;
        this.ivDelete = ivDelete;
        this.tvPlainText = tvPlainText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
