/*
 * Holds a LinearLayoutCompat root and two ToggleSliderTextView switches. All three are set once
 * through the public constructor, which stores them without checks. getRoot returns that root
 * typed as View, so callers that need LinearLayoutCompat methods read the rootView field instead.
 */
package databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.zenrifen.spendingcontrol.witget.ToggleSliderTextView;

/**
 * Views of fragment_set_spending_cash_withdrawal (SetSpendingCashWithdrawalFragment looks them up
 * itself): the ATM and the online switch.
 */
public final class FragmentSetSpendingCashWithdrawalBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final ToggleSliderTextView atmToggle;

    @NonNull
    public final ToggleSliderTextView onlineToggle;

    public FragmentSetSpendingCashWithdrawalBinding(@NonNull LinearLayoutCompat rootView, @NonNull ToggleSliderTextView atmToggle, @NonNull ToggleSliderTextView onlineToggle) {
        this.rootView = rootView;
        this.atmToggle = atmToggle;
        this.onlineToggle = onlineToggle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
