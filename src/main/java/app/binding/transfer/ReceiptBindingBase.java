/*
 * Base for data-binding classes that observe no fields: it passes a count of zero to
 * ViewDataBinding.
 */
package app.binding.transfer;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ReceiptBindingBase extends ViewDataBinding
{
    public ReceiptBindingBase(final Object o, final View view) {
        super(o, view, 0);
    }
}
