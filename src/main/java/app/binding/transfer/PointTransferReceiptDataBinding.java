/*
 * Serves as the data-binding class for the point-transfer receipt layout. A static table maps
 * fourteen view ids to slots, and the constructor has ViewDataBinding.mapBindings fill a
 * fifteen-slot array from the inflated view, with slot 0 read as the root. The private constructor
 * casts the slots to their widget types, tags the root and marks the bindings dirty. dirtyFlags,
 * guarded by synchronizing on the instance, tracks pending work: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * non-zero. setVariable stores nothing and onFieldChange reports no change.
 */
package app.binding.transfer;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

public final class PointTransferReceiptDataBinding extends ReceiptBindingBase
{
    /**
     * Maps each view id to its index in the array returned by mapBindings; indexes run 1 to 14
     * because the constructor reads index 0 as the root.
     */
    @Nullable
    public static final SparseIntArray viewIdIndexes;
    /**
     * Pending-work flags where 0 means nothing is pending; the constructor's -1 is replaced by 1
     * when it calls invalidateAll.
     */
    public long dirtyFlags;
    
    static {
        (viewIdIndexes = new SparseIntArray()).put(R.id.layoutReceiptResult, 1);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.ivResultIcon, 2);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvSlipSaveTips, 3);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.layoutReceipt, 4);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.layoutHeaderSlip, 5);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransferFrom, 6);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransferFromCardNumber, 7);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransferPoints, 8);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransferFromBalance, 9);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransferTo, 10);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransferToCardNumber, 11);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransferToBalance, 12);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.tvTransactionDate, 13);
        PointTransferReceiptDataBinding.viewIdIndexes.put(R.id.btnFinish, 14);
    }
    
    /**
     * Entry point for an inflated receipt view; mapBindings fills 15 slots, the root plus the
     * fourteen ids in viewIdIndexes, and the null argument means no included layouts.
     */
    public PointTransferReceiptDataBinding(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The layout's views are mapped before the superclass constructor runs.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 15, null, PointTransferReceiptDataBinding.viewIdIndexes));
    }
    
    private PointTransferReceiptDataBinding(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent, final Object[] mapBindings) {
        // The base passes a count of zero observed fields to ViewDataBinding, matching
        // onFieldChange never handling one.
        super(dataBindingComponent, view);
        // Slot numbers here must match viewIdIndexes; each cast throws ClassCastException if the
        // layout uses a different widget type for that id.
        final Button btnFinish = (Button)mapBindings[14];
        final AppCompatImageView ivResultIcon = (AppCompatImageView)mapBindings[2];
        final HeaderSlipView layoutHeaderSlip = (HeaderSlipView)mapBindings[5];
        final ConstraintLayout layoutReceipt = (ConstraintLayout)mapBindings[4];
        final LinearLayout layoutReceiptResult = (LinearLayout)mapBindings[1];
        final AppCompatTextView tvSlipSaveTips = (AppCompatTextView)mapBindings[3];
        final FieldAmountView tvTransactionDate = (FieldAmountView)mapBindings[13];
        final FieldAmountView tvTransferFrom = (FieldAmountView)mapBindings[6];
        final FieldAmountView tvTransferFromBalance = (FieldAmountView)mapBindings[9];
        final FieldAmountView tvTransferFromCardNumber = (FieldAmountView)mapBindings[7];
        final FieldAmountView tvTransferPoints = (FieldAmountView)mapBindings[8];
        final FieldAmountView tvTransferTo = (FieldAmountView)mapBindings[10];
        final FieldAmountView tvTransferToBalance = (FieldAmountView)mapBindings[12];
        final FieldAmountView tvTransferToCardNumber = (FieldAmountView)mapBindings[11];
        // All bits are set here before invalidateAll narrows the value to 1.
        this.dirtyFlags = -1L;
        final ConstraintLayout rootLayout = (ConstraintLayout)mapBindings[0];
        // Clears the root's tag, then setRootTag ties this binding to the root view before the
        // first rebind request.
        rootLayout.setTag(null);
        this.setRootTag(view);
        // Marks the bindings dirty and asks ViewDataBinding to schedule a rebind, after which
        // executeBindings resets the flags to 0.
        this.invalidateAll();
    }
    
    /**
     * With no views or variables to update, it only clears the dirty flags under the instance
     * lock.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    /**
     * Reads the flags under the same lock that writes them; true after invalidateAll until the
     * next executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    /**
     * The lock covers only the write; requestRebind is called outside it.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    /**
     * Reports no change for any observed field, so no field change triggers a rebind.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    /**
     * Accepts every variable id without storing the value, always returning true.
     */
    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        return true;
    }
}
