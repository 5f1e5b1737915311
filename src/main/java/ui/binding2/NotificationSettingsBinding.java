/*
 * Data binding for a layout of 15 views, with no variables and no observed fields. The constructor
 * maps the views by id through ViewDataBinding.mapBindings, checks their types by casting, clears
 * the root's tag, stores the binding on the root and marks the binding pending. mBindingDirtyFlags
 * is the only state. invalidateAll sets it to 1 and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports whether it is non-zero, each under the instance lock.
 */
package ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.BarTextView;
import com.zenrifen.core.widget.CustomSwitch;

import app.binding.transfer.ReceiptBindingBase;

public final class NotificationSettingsBinding extends ReceiptBindingBase {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 14 are listed here. Slot 0,
     * read as the root RelativeLayout in the constructor, has no entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Non-zero while bindings are pending. The constructor sets it to -1, and invalidateAll then
     * replaces that with 1.
     */
    public long mBindingDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.tvEmailTitle, 2);
        sViewsWithIds.put(R.id.swEmail, 3);
        sViewsWithIds.put(R.id.tvEmailNote, 4);
        sViewsWithIds.put(R.id.tvEmail, 5);
        sViewsWithIds.put(R.id.tvEmailHint, 6);
        sViewsWithIds.put(R.id.tvPushNotificationTitle, 7);
        sViewsWithIds.put(R.id.swTransaction, 8);
        sViewsWithIds.put(R.id.swDueDate, 9);
        sViewsWithIds.put(R.id.gNotificationPeriod, 10);
        sViewsWithIds.put(R.id.tvNotificationPeriod, 11);
        sViewsWithIds.put(R.id.layoutNotificationPeriod, 12);
        sViewsWithIds.put(R.id.edtPeriod, 13);
        sViewsWithIds.put(R.id.btnConfirm, 14);
    }

    public NotificationSettingsBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 15 is the array size: the root at index 0 plus the 14 slots listed in sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds);
        // The casts check the mapped view types; the views are not kept here.
        Button confirmButton = (Button) bindings[14];
        EditText periodInput = (EditText) bindings[13];
        Group notificationPeriodGroup = (Group) bindings[10];
        ConstraintLayout notificationPeriodLayout = (ConstraintLayout) bindings[12];
        CustomSwitch dueDateSwitch = (CustomSwitch) bindings[9];
        CustomSwitch emailSwitch = (CustomSwitch) bindings[3];
        CustomSwitch transactionSwitch = (CustomSwitch) bindings[8];
        AppCompatTextView emailText = (AppCompatTextView) bindings[5];
        AppCompatTextView emailHintText = (AppCompatTextView) bindings[6];
        AppCompatTextView emailNoteText = (AppCompatTextView) bindings[4];
        AppCompatTextView emailTitleText = (AppCompatTextView) bindings[2];
        AppCompatTextView notificationPeriodText = (AppCompatTextView) bindings[11];
        AppCompatTextView pushNotificationTitleText = (AppCompatTextView) bindings[7];
        BarTextView titleText = (BarTextView) bindings[1];
        // The flag is set before invalidateAll runs, so the binding already counts as pending
        // during construction.
        this.mBindingDirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that it can be retrieved from that view.
        this.setRootTag(root);
        // Queues the first rebind, which ends in executeBindings clearing the flag.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single dirty bit is enough here, because nothing else can be invalidated.
            mBindingDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No values are written to any view; running the bindings only clears the pending
            // state.
            mBindingDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mBindingDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id, and the value is not kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever calls for a rebind.
        return false;
    }
}
