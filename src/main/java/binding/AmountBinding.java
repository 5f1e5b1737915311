/*
 * Holds a ConstraintLayout root and two views inside it, so callers can reach them without
 * repeated lookups. getRoot hands back the root so it can be attached or displayed.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.dashboard.widget.AmountDisplayView;

public final class AmountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AmountDisplayView amountView;

    @NonNull
    public final AppCompatTextView balanceText;

    /**
     * Stores the given references as they are; nothing here checks that the two views actually sit
     * under rootLayout.
     */
    public AmountBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AmountDisplayView amountView, @NonNull AppCompatTextView balanceText) {
        this.rootLayout = rootLayout;
        this.amountView = amountView;
        this.balanceText = balanceText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
