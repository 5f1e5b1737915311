/*
 * Inflates or wraps the cash-withdrawal screen and exposes four of its views beside the
 * ConstraintLayout root. inflate creates the tree and passes it to bind. bind finds the card
 * slider, the tab strip, the pager and the next button in that order; a missing one ends the
 * search with a NullPointerException carrying its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * Binds activity_new_cash_with_drawal: the cash-withdrawal landing screen: card slider, receiving-account tabs and their pages, next button.
 */
public final class ActivityNewCashWithDrawalBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CardSliderLayout cardLayout;

    @NonNull
    public final TabLayout tabWithdrawalMenu;

    @NonNull
    public final ViewPager2 vpWithdrawalMenuDetails;

    @NonNull
    public final AppCompatButton btnNext;

    public ActivityNewCashWithDrawalBinding(@NonNull ConstraintLayout rootView, @NonNull CardSliderLayout cardLayout, @NonNull TabLayout tabWithdrawalMenu, @NonNull ViewPager2 vpWithdrawalMenuDetails, @NonNull AppCompatButton btnNext) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.tabWithdrawalMenu = tabWithdrawalMenu;
        this.vpWithdrawalMenuDetails = vpWithdrawalMenuDetails;
        this.btnNext = btnNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewCashWithDrawalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewCashWithDrawalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. False avoids attaching
        // twice, because addView below attaches when attachToParent is true, and the parent must
        // then not be null.
        View root = inflater.inflate(R.layout.activity_new_cash_with_drawal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityNewCashWithDrawalBinding bind(@NonNull View rootView) {
        // The initial 0 never reaches the throw, since each path to it first assigns a real id.
        // That id is the view whose lookup just failed, e.g. btnNext when the first three were
        // found.
        int id = 0;
        missingId: {
            id = R.id.cardLayout;
            CardSliderLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) break missingId;
            id = R.id.tabWithdrawalMenu;
            TabLayout tabWithdrawalMenu = ViewBindings.findChildViewById(rootView, id);
            if (tabWithdrawalMenu == null) break missingId;
            id = R.id.vpWithdrawalMenuDetails;
            ViewPager2 vpWithdrawalMenuDetails = ViewBindings.findChildViewById(rootView, id);
            if (vpWithdrawalMenuDetails == null) break missingId;
            id = R.id.btnNext;
            AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) break missingId;
            // Reached only after all four views were found; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new ActivityNewCashWithDrawalBinding((ConstraintLayout) rootView, cardLayout, tabWithdrawalMenu, vpWithdrawalMenuDetails, btnNext);
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
