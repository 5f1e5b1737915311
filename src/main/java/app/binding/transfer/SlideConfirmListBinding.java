/*
 * Holds a RecyclerView and a SlideToConfirmButton under a constraint-layout root, storing them as
 * given, and getRoot returns the root. Reacting to the slide gesture and filling the list are left
 * to the code using these fields.
 */
package app.binding.transfer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.SlideToConfirmButton;

public final class SlideConfirmListBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SlideToConfirmButton confirmButton;
    @NonNull
    public final RecyclerView listView;
    
    public SlideConfirmListBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final SlideToConfirmButton confirmButton, @NonNull final RecyclerView listView) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.listView = listView;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
