/*
 * Keeps the root row and card-number text view of the account a top-up is credited to, so a screen
 * sets the number through one object; getRoot hands back the same root it was built with.
 */
package databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Binds the member account a top-up goes to (an include of activity_top_up_input).
 */
public final class TransferToCardBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    public TransferToCardBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatTextView tvCardNumber) {
        this.rootView = rootView;
        this.tvCardNumber = tvCardNumber;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
