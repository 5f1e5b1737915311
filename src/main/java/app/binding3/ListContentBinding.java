/*
 * View binding that holds a ConstraintLayout root with a RecyclerView and an empty-state text
 * view. All three come from the caller, and getRoot returns the root.
 */
package app.binding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListContentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView emptyText;

    /**
     * Stores each argument in its field without checking it.
     */
    public ListContentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView emptyText
    ) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    /**
     * Returns the root given first to the constructor; the list and text are its children.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
