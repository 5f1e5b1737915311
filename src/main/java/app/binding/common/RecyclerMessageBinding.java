/*
 * Holds a list view and a text view under one constraint-layout root. The constructor stores them
 * as given and getRoot returns the root.
 */
package app.binding.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerMessageBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Shown alongside recyclerView; which of the two is visible is left to the caller.
     */
    @NonNull
    public final AppCompatTextView messageText;
    
    public RecyclerMessageBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RecyclerView recyclerView, @NonNull final AppCompatTextView messageText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.messageText = messageText;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
