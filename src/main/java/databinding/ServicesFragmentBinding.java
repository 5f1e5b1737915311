/*
 * Inflates or wraps the services screen and exposes four rows as ServiceItemBinding objects. bind
 * walks six ids in a fixed order. For each of the four row ids it finds the view and binds it as a
 * service row, then it checks that the Flow and the title exist without keeping them. The first id
 * not found, at either level, ends the call with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of fragment_ktc_services.
 */
public final class ServicesFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found under id btnApplyCard. Each row field's id differs from its field name, as the lookups
     * in bind show.
     */
    @NonNull
    public final ServiceItemBinding layoutApplyCard;

    @NonNull
    public final ServiceItemBinding layoutMAAI;

    @NonNull
    public final ServiceItemBinding layoutPromotion;

    @NonNull
    public final ServiceItemBinding layoutUShop;

    public ServicesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ServiceItemBinding layoutApplyCard, @NonNull ServiceItemBinding layoutMAAI, @NonNull ServiceItemBinding layoutPromotion, @NonNull ServiceItemBinding layoutUShop) {
        this.rootView = rootView;
        this.layoutApplyCard = layoutApplyCard;
        this.layoutMAAI = layoutMAAI;
        this.layoutPromotion = layoutPromotion;
        this.layoutUShop = layoutUShop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_ktc_services, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ServicesFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the message can name whichever view is absent.
            id = R.id.btnApplyCard;
            View layoutApplyCardView = ViewBindings.findChildViewById(rootView, id);
            if (layoutApplyCardView == null) {
                break missingId;
            }
            // Binding the row here means a row missing one of its own views throws from
            // ServiceItemBinding.bind, naming that inner id rather than btnApplyCard.
            ServiceItemBinding layoutApplyCard = ServiceItemBinding.bind(layoutApplyCardView);
            id = R.id.btnMAAI;
            View layoutMAAIView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMAAIView == null) {
                break missingId;
            }
            ServiceItemBinding layoutMAAI = ServiceItemBinding.bind(layoutMAAIView);
            id = R.id.btnSearchPromotion;
            View layoutPromotionView = ViewBindings.findChildViewById(rootView, id);
            if (layoutPromotionView == null) {
                break missingId;
            }
            ServiceItemBinding layoutPromotion = ServiceItemBinding.bind(layoutPromotionView);
            id = R.id.btnUShop;
            View layoutUShopView = ViewBindings.findChildViewById(rootView, id);
            if (layoutUShopView == null) {
                break missingId;
            }
            ServiceItemBinding layoutUShop = ServiceItemBinding.bind(layoutUShopView);
            // Only presence is checked; the Flow and title are not stored in any field. For
            // example, if all four rows bind but flFourth is absent, id is R.id.flFourth when the
            // block breaks, and the message names it.
            id = R.id.flFourth;
            if (ViewBindings.<Flow>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            if (ViewBindings.<AppCompatTextView>findChildViewById(rootView, id) == null) {
                break missingId;
            }
            return new ServicesFragmentBinding((ConstraintLayout) rootView, layoutApplyCard, layoutMAAI, layoutPromotion, layoutUShop);
        }
        // Resolves only the outer ids. Failures inside a row have already thrown from that row's
        // own bind.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
