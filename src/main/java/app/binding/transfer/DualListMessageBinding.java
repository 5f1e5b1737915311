/*
 * Stores two RecyclerViews and a text view under one constraint-layout root, with getRoot
 * returning that root. Each list needs its own adapter and layout manager, set by the caller,
 * since the binding configures neither.
 */
package app.binding.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListMessageBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView firstList;
    @NonNull
    public final RecyclerView secondList;
    /**
     * Plain TextView, not the AppCompat subclass.
     */
    @NonNull
    public final TextView emptyText;
    
    public DualListMessageBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RecyclerView firstList, @NonNull final RecyclerView secondList, @NonNull final TextView emptyText) {
        this.rootLayout = rootLayout;
        this.firstList = firstList;
        this.secondList = secondList;
        this.emptyText = emptyText;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
