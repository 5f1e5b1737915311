/*
 * Looks up the credit amount layout's views with ViewDataBinding.mapBindings and VIEW_INDEXES,
 * casts them into the fields of CreditAmountBinding, then marks the binding dirty. No variables or
 * observable fields are bound. setVariable accepts any id, onFieldChange reports no change, and
 * executeBindings only clears dirtyFlags. As a result, hasPendingBindings is true from
 * construction until the first executeBindings run.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardInfoBinding;
import com.google.android.material.slider.Slider;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.LabelValueView;

public final class CreditAmountBindingImpl extends CreditAmountBinding {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 and 1 are not listed;
     * mapBindings fills them from the views' binding tags.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.clCardInfo, 2);
        VIEW_INDEXES.put(R.id.tvTitle, 3);
        VIEW_INDEXES.put(R.id.llCreditLimit, 4);
        VIEW_INDEXES.put(R.id.lvCreditLimit, 5);
        VIEW_INDEXES.put(R.id.lvAvailableBalance, 6);
        VIEW_INDEXES.put(R.id.layoutAddAmount, 7);
        VIEW_INDEXES.put(R.id.tvCreditAmount, 8);
        VIEW_INDEXES.put(R.id.slideCreditAmount, 9);
        VIEW_INDEXES.put(R.id.tvTextTitle, 10);
        VIEW_INDEXES.put(R.id.edtReason, 11);
        VIEW_INDEXES.put(R.id.btnNext, 12);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll lowers it to 1, and zero means no
     * binding work is pending.
     */
    public long dirtyFlags = -1;

    public CreditAmountBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 13 is the array length, covering slots 0 to 12; 12 is the highest index in VIEW_INDEXES.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, VIEW_INDEXES));
    }

    private CreditAmountBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: slot 12 button, slot 2
        // card info, then slots 11, 6, 5, 9 and 8.
        super(bindingComponent, root,
            (AppCompatButton) bindings[12],
            bindings[2] != null ? CardInfoBinding.bind((View) bindings[2]) : null
            , (EditText) bindings[11]
            , (LabelValueView) bindings[6]
            , (LabelValueView) bindings[5]
            , (Slider) bindings[9]
            , (AppCompatTextView) bindings[8]
        );
        // views without fields are only cast to check their types
        final LinearLayout layoutAddAmount = (LinearLayout) bindings[7];
        final LinearLayout llCreditLimit = (LinearLayout) bindings[4];
        final TextView tvTextTitle = (TextView) bindings[10];
        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Stores this binding as the root's tag so it can be found from the view. This runs after
        // the binding tags on slots 0 and 1 were cleared.
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a rebind, whose executeBindings brings the flag back
        // to 0.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writes in invalidateAll and executeBindings, so a read here never
        // sees a half-finished update.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released, so the scheduled rebind does not run while this
        // object is held.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id even though nothing is stored, so callers never see a variable
        // rejected.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No local field is observed, so every id returns false and no change triggers a
                // rebind.
                return false;
        }
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so executing the bindings only marks them clean.
            this.dirtyFlags = 0;
        }
    }


}
