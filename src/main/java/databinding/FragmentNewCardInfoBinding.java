/*
 * Binds fragment_new_card_info: the root, a back button, a NewCardBannerLayout, two included
 * layouts wrapped in their own binding classes, a menu RecyclerView, and a TabLayout paired with a
 * ViewPager2. Both inflate overloads end in bind. It looks up seven ids in order, turns each
 * include's root view into a nested binding as soon as it is found, and only then builds this
 * binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.card.NewCardBannerLayout;
import databinding.LayoutProudFddBinding;
import databinding.LayoutRequestCardBinding;

/**
 * Views of fragment_new_card_info: the card banner, the request/activate banners, the menu actions and the tabs.
 */
public final class FragmentNewCardInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final NewCardBannerLayout layoutCardBanner;

    @NonNull
    public final LayoutRequestCardBinding layoutRequestActivateCard;

    @NonNull
    public final LayoutProudFddBinding layoutProudFDD;

    @NonNull
    public final RecyclerView rvMenuAction;

    @NonNull
    public final TabLayout tabCardInfoDetails;

    @NonNull
    public final ViewPager2 vpCardInfoDetails;

    /**
     * Two of the arguments are nested bindings built by bind rather than raw views; all arguments
     * are stored as passed.
     */
    public FragmentNewCardInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull NewCardBannerLayout layoutCardBanner, @NonNull LayoutRequestCardBinding layoutRequestActivateCard, @NonNull LayoutProudFddBinding layoutProudFDD, @NonNull RecyclerView rvMenuAction, @NonNull TabLayout tabCardInfoDetails, @NonNull ViewPager2 vpCardInfoDetails) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutCardBanner = layoutCardBanner;
        this.layoutRequestActivateCard = layoutRequestActivateCard;
        this.layoutProudFDD = layoutProudFDD;
        this.rvMenuAction = rvMenuAction;
        this.tabCardInfoDetails = tabCardInfoDetails;
        this.vpCardInfoDetails = vpCardInfoDetails;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only. addView below attaches, so attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_new_card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentNewCardInfoBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the id being searched. For example, if the tab layout is missing, ivBack, the
        // banner, both includes and rvMenuAction are found first; id is then
        // R.id.tabCardInfoDetails at the break, and the message names it.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.layoutCardBanner;
            NewCardBannerLayout layoutCardBanner = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardBanner == null) {
                break missingId;
            }
            id = R.id.layoutRequestActivateCard;
            // An include is looked up as a plain View by the include's own id, then handed to its
            // binding class.
            View layoutRequestActivateCardView = ViewBindings.findChildViewById(rootView, id);
            if (layoutRequestActivateCardView == null) {
                break missingId;
            }
            // The nested bind runs here, before the remaining ids are checked, so any exception it
            // throws surfaces ahead of a later missing view.
            LayoutRequestCardBinding layoutRequestActivateCard = LayoutRequestCardBinding.bind(layoutRequestActivateCardView);
            id = R.id.layoutProudFDD;
            View layoutProudFDDView = ViewBindings.findChildViewById(rootView, id);
            if (layoutProudFDDView == null) {
                break missingId;
            }
            // Same pattern for the second include: its nested binding exists before rvMenuAction,
            // the tabs and the pager are looked up.
            LayoutProudFddBinding layoutProudFDD = LayoutProudFddBinding.bind(layoutProudFDDView);
            id = R.id.rvMenuAction;
            RecyclerView rvMenuAction = ViewBindings.findChildViewById(rootView, id);
            if (rvMenuAction == null) {
                break missingId;
            }
            id = R.id.tabCardInfoDetails;
            TabLayout tabCardInfoDetails = ViewBindings.findChildViewById(rootView, id);
            if (tabCardInfoDetails == null) {
                break missingId;
            }
            id = R.id.vpCardInfoDetails;
            ViewPager2 vpCardInfoDetails = ViewBindings.findChildViewById(rootView, id);
            if (vpCardInfoDetails == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeed. The root cast throws ClassCastException
            // if the layout root is not a ConstraintLayout.
            return new FragmentNewCardInfoBinding((ConstraintLayout) rootView, ivBack, layoutCardBanner, layoutRequestActivateCard, layoutProudFDD, rvMenuAction, tabCardInfoDetails, vpCardInfoDetails);
        }
        // getResourceName turns the saved id into its full resource name for the message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
