/*
 * Binds a detail layout with a CardSliderLayout, an action row LinearLayoutCompat and a
 * RecyclerView inside a ConstraintLayout root. The constructor stores each in a final field, and
 * getRoot returns the root.
 */
package app.binding.detail;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.card.CardSliderLayout;

public final class DetailSliderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardSliderLayout slider;

    @NonNull
    public final LinearLayoutCompat actionRow;

    /**
     * list is handed over as is; this binding sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView list;

    public DetailSliderBinding(@NonNull final ConstraintLayout root,
                               @NonNull final CardSliderLayout slider,
                               @NonNull final LinearLayoutCompat actionRow,
                               @NonNull final RecyclerView list) {
        this.root = root;
        this.slider = slider;
        this.actionRow = actionRow;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
