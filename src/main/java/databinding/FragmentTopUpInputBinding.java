/*
 * Collects six views of the top-up input screen and their ConstraintLayout root into public final
 * fields through one public constructor, which stores them without checks. The binding sets no
 * content, text or adapter on any of them. getRoot returns the root already typed as
 * ConstraintLayout.
 */
package databinding;

import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds fragment_top_up_input: the top-up amount entry (TopUpInputFragment.createBinding looks the views up).
 */
public final class FragmentTopUpInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final AppCompatEditText edtAmount;

    /**
     * RecyclerView reference only; the binding attaches no adapter or layout manager.
     */
    @NonNull
    public final RecyclerView rvTopUpInt;

    @NonNull
    public final TextView tvAvailableBalanceValue;

    @NonNull
    public final AppCompatTextView tvCondition;

    @NonNull
    public final AppCompatTextView tvError;

    /**
     * Each argument goes straight into its field, so a null passed here stays null despite the
     * annotation.
     */
    public FragmentTopUpInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull AppCompatEditText edtAmount, @NonNull RecyclerView rvTopUpInt, @NonNull TextView tvAvailableBalanceValue, @NonNull AppCompatTextView tvCondition, @NonNull AppCompatTextView tvError) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.edtAmount = edtAmount;
        this.rvTopUpInt = rvTopUpInt;
        this.tvAvailableBalanceValue = tvAvailableBalanceValue;
        this.tvCondition = tvCondition;
        this.tvError = tvError;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
