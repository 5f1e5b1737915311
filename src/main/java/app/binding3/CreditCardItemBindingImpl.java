/*
 * Looks up a credit card item layout's views by id through mapBindings and checks their types by
 * casting. It extends ReceiptBindingBase, which gets only the component and root, so the views are
 * not kept. It binds no variables: setVariable accepts anything, onFieldChange returns false, and
 * executeBindings only clears the dirtyFlags that the constructor's invalidateAll set to 1.
 */
package app.binding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.transfer.ReceiptBindingBase;
import com.zenrifen.app.R;

public final class CreditCardItemBindingImpl extends ReceiptBindingBase {

    @Nullable
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    static {
        // Ids fill slots 1 to 4. Slot 0 is the root ConstraintLayout, which mapBindings finds by
        // its binding tag.
        VIEW_INDEXES.put(R.id.ivCreditCard, 1);
        VIEW_INDEXES.put(R.id.tvCreditCardName, 2);
        VIEW_INDEXES.put(R.id.tvCreditCardNumber, 3);
        VIEW_INDEXES.put(R.id.ivFavourite, 4);
    }

    /**
     * All bits are set until invalidateAll in the constructor sets it to 1; zero means no binding
     * work is pending.
     */
    public long dirtyFlags = -1;

    public CreditCardItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 5 is the array length, covering slots 0 to 4.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_INDEXES));
    }

    private CreditCardItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Only the component and root reach the base class, so the looked-up views stay local to
        // this constructor.
        super(bindingComponent, root);

        // views without fields are only cast to check their types
        final ImageView ivCreditCard = (ImageView) bindings[1];
        final AppCompatImageView ivFavourite = (AppCompatImageView) bindings[4];
        final TextView tvCreditCardName = (TextView) bindings[2];
        final TextView tvCreditCardNumber = (TextView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Tags the root with this binding after its own binding tag was cleared.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; executeBindings later clears the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without storing anything.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use when writing.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No bindings exist, so the only work is marking them clean.
            this.dirtyFlags = 0;
        }
    }
}
