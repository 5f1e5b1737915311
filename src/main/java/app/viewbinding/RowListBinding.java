/*
 * Wraps a ConstraintLayout root, exposed through the public field and through getRoot, which
 * ViewBinding callers use to attach or show the layout.
 */
package app.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

public final class RowListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RowListBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderSlipView header,
            @NonNull ItemRowView row0, @NonNull ItemRowView row1, @NonNull ItemRowView row2,
            @NonNull ItemRowView row3, @NonNull ItemRowView row4, @NonNull ItemRowView row5,
            @NonNull ItemRowView row6) {
        this.rootView = rootView;
    }

    /**
     * Returns the instance stored at construction, so repeated calls give the same view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
