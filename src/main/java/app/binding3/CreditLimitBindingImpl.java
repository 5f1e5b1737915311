/*
 * Resolves the credit limit layout's views by id with ViewDataBinding.mapBindings and
 * VIEW_INDEXES. It casts them into the fields of CreditLimitBinding and checks the unstored views
 * by casting. No variables or observable fields are bound: setVariable accepts any id,
 * onFieldChange returns false, and executeBindings only resets dirtyFlags. The flag is set to 1 by
 * invalidateAll at the end of construction.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.CardInfoBinding;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.LabelValueView;

public final class CreditLimitBindingImpl extends CreditLimitBinding {

    /**
     * Ids fill slots 2 to 14. Slots 0 and 1 are filled by mapBindings from binding tags and are
     * read as the RelativeLayout root and a ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        VIEW_INDEXES.put(R.id.clCardInfo, 2);
        VIEW_INDEXES.put(R.id.tvTitle, 3);
        VIEW_INDEXES.put(R.id.llCreditLimit, 4);
        VIEW_INDEXES.put(R.id.lvCreditLimit, 5);
        VIEW_INDEXES.put(R.id.lvAvailableBalance, 6);
        VIEW_INDEXES.put(R.id.tvCreditDetail, 7);
        VIEW_INDEXES.put(R.id.llCreditDetail, 8);
        VIEW_INDEXES.put(R.id.lvRequestedCreditLineAmount, 9);
        VIEW_INDEXES.put(R.id.lvCreditLimitAfterRequest, 10);
        VIEW_INDEXES.put(R.id.lvAvailableBalanceAfterRequest, 11);
        VIEW_INDEXES.put(R.id.lvReason, 12);
        VIEW_INDEXES.put(R.id.lvEffectiveTime, 13);
        VIEW_INDEXES.put(R.id.btnConfirm, 14);
    }

    /**
     * Every bit is set until the constructor's invalidateAll sets it to 1; zero means nothing is
     * pending.
     */
    public long dirtyFlags = -1;

    public CreditLimitBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 15 is the array length, covering slots 0 to 14.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_INDEXES));
    }

    private CreditLimitBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Traced by slot: 14 button, 2 card info, 6 availableBalance, 11
        // availableBalanceAfterRequest, 5 creditLimit, 10 creditLimitAfterRequest, 13
        // effectiveTime, 12 reason, 9 requestedCreditLineAmount. Changing an id's slot in
        // VIEW_INDEXES means changing its index here too.
        super(bindingComponent, root,
            (Button) bindings[14],
            bindings[2] != null ? CardInfoBinding.bind((View) bindings[2]) : null
            , (LabelValueView) bindings[6]
            , (LabelValueView) bindings[11]
            , (LabelValueView) bindings[5]
            , (LabelValueView) bindings[10]
            , (LabelValueView) bindings[13]
            , (LabelValueView) bindings[12]
            , (LabelValueView) bindings[9]
        );
        // views without fields are only cast to check their types
        final LinearLayout llCreditDetail = (LinearLayout) bindings[8];
        final LinearLayout llCreditLimit = (LinearLayout) bindings[4];
        final AppCompatTextView tvCreditDetail = (AppCompatTextView) bindings[7];
        final AppCompatTextView tvTitle = (AppCompatTextView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Tags the root with this binding once the layout's own binding tags on slots 0 and 1 are
        // cleared.
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, invalidateAll and executeBindings.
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
        // Requested outside the lock so the rebind never runs while this object is locked.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is reported as accepted, though no variable is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // Nothing is observed, so every change is ignored and no rebind is asked for.
                return false;
        }
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, executing the bindings just clears the dirty flag.
            this.dirtyFlags = 0;
        }
    }


}
