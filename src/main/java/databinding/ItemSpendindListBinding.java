/*
 * Keeps the root ConstraintLayout of a spending line and six child views as public fields. Nothing
 * here inflates or searches the layout. The caller must find each view and pass it to the
 * constructor, which stores them unchecked.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of item_spendind_list, one spending line: merchant, date, amount, foreign amount, pending mark and divider.
 */
public final class ItemSpendindListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatTextView valueText;

    @NonNull
    public final AppCompatTextView statusText;

    @NonNull
    public final AppCompatTextView priceText;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * The constructor accepts any View here, so the divider's widget type is not fixed by this
     * binding.
     */
    @NonNull
    public final View divider;

    /**
     * The five text arguments share one type, so passing them in the wrong order compiles and
     * silently mislabels the row.
     */
    public ItemSpendindListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView statusText, @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView dateText, @NonNull View divider) {
        this.rootView = rootView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.statusText = statusText;
        this.priceText = priceText;
        this.dateText = dateText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
