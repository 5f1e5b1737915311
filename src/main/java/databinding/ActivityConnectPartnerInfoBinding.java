/*
 * Inflates or wraps the connect-partner-info screen. Its ConstraintLayout root holds a secondary
 * toolbar, the partner logo and name, the card image, name and number, a description text and a
 * confirm button. Both inflate overloads lead into bind, which searches the eight views in
 * declaration order and returns a binding holding all of them only if every search succeeds. The
 * constructor is public, so code that already holds these views can build the binding directly and
 * skip the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.SubToolbarView;

/**
 * Views of activity_connect_partner_info.
 */
public final class ActivityConnectPartnerInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SubToolbarView tbSecondary;

    @NonNull
    public final AppCompatImageView ivPartnerAppLogo;

    @NonNull
    public final AppCompatTextView tvPartnerAppName;

    @NonNull
    public final AppCompatImageView ivCardInformation;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNo;

    @NonNull
    public final AppCompatTextView tvConnectDescription;

    @NonNull
    public final AppCompatButton btnConfirm;

    /**
     * Only stores references. It neither searches rootView nor checks that the given views lie
     * under it; only bind performs those lookups.
     */
    public ActivityConnectPartnerInfoBinding(@NonNull ConstraintLayout rootView, @NonNull SubToolbarView tbSecondary, @NonNull AppCompatImageView ivPartnerAppLogo, @NonNull AppCompatTextView tvPartnerAppName, @NonNull AppCompatImageView ivCardInformation, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNo, @NonNull AppCompatTextView tvConnectDescription, @NonNull AppCompatButton btnConfirm) {
        this.rootView = rootView;
        this.tbSecondary = tbSecondary;
        this.ivPartnerAppLogo = ivPartnerAppLogo;
        this.tvPartnerAppName = tvPartnerAppName;
        this.ivCardInformation = ivCardInformation;
        this.tvCardName = tvCardName;
        this.tvCardNo = tvCardNo;
        this.tvConnectDescription = tvConnectDescription;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent and no attaching.
     */
    @NonNull
    public static ActivityConnectPartnerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectPartnerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the call returns the layout's own root, which bind needs, and a
        // given parent still provides layout params. Because the view is added by hand afterwards,
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_connect_partner_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityConnectPartnerInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each id is written before its lookup, so the break carries the failed view's id to the
        // resource-name lookup below. Example: a layout with every view except tvCardNo stops
        // there after five successes. tvConnectDescription and btnConfirm are never searched, and
        // the message names tvCardNo.
        missingId: {
            id = R.id.tbSecondary;
            SubToolbarView tbSecondary = ViewBindings.findChildViewById(rootView, id);
            if (tbSecondary == null) {
                break missingId;
            }
            id = R.id.ivPartnerAppLogo;
            AppCompatImageView ivPartnerAppLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivPartnerAppLogo == null) {
                break missingId;
            }
            id = R.id.tvPartnerAppName;
            AppCompatTextView tvPartnerAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvPartnerAppName == null) {
                break missingId;
            }
            id = R.id.ivCardInformation;
            AppCompatImageView ivCardInformation = ViewBindings.findChildViewById(rootView, id);
            if (ivCardInformation == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardNo;
            AppCompatTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) {
                break missingId;
            }
            id = R.id.tvConnectDescription;
            AppCompatTextView tvConnectDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectDescription == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ActivityConnectPartnerInfoBinding((ConstraintLayout) rootView, tbSecondary, ivPartnerAppLogo, tvPartnerAppName, ivCardInformation, tvCardName, tvCardNo, tvConnectDescription, btnConfirm);
        }
        // getResourceName turns the id left by the failed lookup into its full package:type/entry
        // name, which ends the exception message.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
