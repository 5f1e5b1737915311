/*
 * Wraps the top-up input screen's root and its from/to block binding, which itself holds the two
 * card bindings, so card views are two fields deep.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds activity_top_up_input: the from/to block above the input fragment's container.
 */
public final class TopUpInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TopUpInfoBinding topUpInfo;

    /**
     * Stores both references with no lookup or check.
     */
    public TopUpInputBinding(@NonNull ConstraintLayout rootView, @NonNull TopUpInfoBinding topUpInfo) {
        this.rootView = rootView;
        this.topUpInfo = topUpInfo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
