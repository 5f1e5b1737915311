/*
 * Holds references to the views of the income update onboarding layout so a screen can reach them
 * as fields. The constructor only stores what it is given and finds nothing itself, so whoever
 * builds the object must pass every view, each marked non-null. getRoot returns the same root
 * layout that was passed in.
 */
package spendingbinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.viewbinding.IconTextItemBinding;

/**
 * Views of activity_onboard_update_income that OnboardUpdateIncomeActivity keeps (it looks them up itself).
 */
public final class ActivityOnboardUpdateIncomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnCallKtc;

    @NonNull
    public final AppCompatButton btnNext;

    @NonNull
    public final LinearLayoutCompat llSubTitleDetail;

    @NonNull
    public final LinearLayoutCompat llWarning;

    /**
     * tvInfoDetail1 and tvInfoDetail2 each hold an IconTextItemBinding rather than a view.
     */
    @NonNull
    public final IconTextItemBinding tvInfoDetail1;

    @NonNull
    public final IconTextItemBinding tvInfoDetail2;

    @NonNull
    public final AppCompatTextView tvRemark;

    public ActivityOnboardUpdateIncomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCallKtc, @NonNull AppCompatButton btnNext, @NonNull LinearLayoutCompat llSubTitleDetail, @NonNull LinearLayoutCompat llWarning, @NonNull IconTextItemBinding tvInfoDetail1, @NonNull IconTextItemBinding tvInfoDetail2, @NonNull AppCompatTextView tvRemark) {
        this.rootView = rootView;
        this.btnCallKtc = btnCallKtc;
        this.btnNext = btnNext;
        this.llSubTitleDetail = llSubTitleDetail;
        this.llWarning = llWarning;
        this.tvInfoDetail1 = tvInfoDetail1;
        this.tvInfoDetail2 = tvInfoDetail2;
        this.tvRemark = tvRemark;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root typed as ConstraintLayout, narrower than ViewBinding's View, so callers
        // need no cast.
        return rootView;
    }
}
