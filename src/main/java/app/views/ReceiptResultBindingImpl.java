/*
 * Concrete data binding for the receipt result layout: it finds every view in one pass and hands
 * them to the base class. With no variables or observed fields, binding work is only a dirty flag
 * that invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package app.views;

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

public final class ReceiptResultBindingImpl extends ReceiptResultBindingBase  {

  // Views:
  @Nullable
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  static {
    // Each number is an index into the array that mapBindings returns; index 0 is kept for the
    // root, so ten ids need the size of 11 passed below.
    VIEW_IDS.put(R.id.layoutReceiptResult, 1);
    VIEW_IDS.put(R.id.ivResultIcon, 2);
    VIEW_IDS.put(R.id.tvSlipSaveTips, 3);
    VIEW_IDS.put(R.id.layoutReceipt, 4);
    VIEW_IDS.put(R.id.layoutHeaderSlip, 5);
    VIEW_IDS.put(R.id.tvCardType, 6);
    VIEW_IDS.put(R.id.tvCardNumber, 7);
    VIEW_IDS.put(R.id.tvDateToUnblock, 8);
    VIEW_IDS.put(R.id.tvTransactionDate, 9);
    VIEW_IDS.put(R.id.btnFinish, 10);
  }
  // runtime:
  public long dirtyFlags = -1L;
  public ReceiptResultBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEW_IDS));
  }

  // Receives the views found once by mapBindings.
  private ReceiptResultBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
    // Casts follow that index map: R.id.btnFinish is 10, so bindings[10] becomes finishButton; a
    // view of another type at that index throws ClassCastException.
    super(bindingComponent, root, (Button) bindings[10], (AppCompatImageView) bindings[2], (HeaderSlipView) bindings[5], (LinearLayout) bindings[1], (FieldAmountView) bindings[7], (FieldAmountView) bindings[6], (FieldAmountView) bindings[8], (AppCompatTextView) bindings[3], (FieldAmountView) bindings[9]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any non-zero value, including the starting -1, counts as pending; the lock keeps this
      // write visible to the other synchronized methods.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
