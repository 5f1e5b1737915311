/*
 * Binds a summary layout: a ConstraintLayout root with a Button, a HeaderSlipView, a
 * ShapeableImageView, five FieldAmountViews and two text labels. The constructor copies each
 * argument into the final field of the same name, and getRoot returns the root. The binding only
 * holds the views and computes nothing from the amounts, so no relation among the subtotal, tax,
 * discount and total fields is enforced here.
 */
package app.binding.detail;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

public final class DetailSummaryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final HeaderSlipView header;

    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final FieldAmountView amountSubtotal;

    @NonNull
    public final FieldAmountView amountTax;

    @NonNull
    public final FieldAmountView amountDiscount;

    @NonNull
    public final FieldAmountView amountTotal;

    @NonNull
    public final AppCompatTextView labelFirst;

    @NonNull
    public final AppCompatTextView labelSecond;

    @NonNull
    public final FieldAmountView amountExtra;

    /**
     * Four FieldAmountView parameters come in a row, and amountExtra comes last, after the two
     * labels; since they share a type, swapping two at a call site still compiles and puts values
     * in the wrong views.
     */
    public DetailSummaryBinding(@NonNull final ConstraintLayout root,
                               @NonNull final Button button,
                               @NonNull final HeaderSlipView header,
                               @NonNull final ShapeableImageView image,
                               @NonNull final FieldAmountView amountSubtotal,
                               @NonNull final FieldAmountView amountTax,
                               @NonNull final FieldAmountView amountDiscount,
                               @NonNull final FieldAmountView amountTotal,
                               @NonNull final AppCompatTextView labelFirst,
                               @NonNull final AppCompatTextView labelSecond,
                               @NonNull final FieldAmountView amountExtra) {
        this.root = root;
        this.button = button;
        this.header = header;
        this.image = image;
        this.amountSubtotal = amountSubtotal;
        this.amountTax = amountTax;
        this.amountDiscount = amountDiscount;
        this.amountTotal = amountTotal;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.amountExtra = amountExtra;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
