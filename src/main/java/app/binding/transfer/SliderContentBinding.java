/*
 * Wraps a constraint-layout root together with a nested TransferInfoBinding, so the inner views
 * are reached through content rather than through fields here.
 */
package app.binding.transfer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SliderContentBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TransferInfoBinding content;
    
    public SliderContentBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final TransferInfoBinding content) {
        this.rootLayout = rootLayout;
        this.content = content;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
