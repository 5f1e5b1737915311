/*
 * Inflates or wraps the used-coupon screen: an included coupon item, a tab strip with its
 * ViewPager2, a countdown timer view and two buttons under a ConstraintLayout root. inflate
 * creates the tree and passes it to bind. bind finds the six children in a fixed order and wraps
 * the included coupon item in its own binding as soon as it is found. A missing child stops the
 * search and throws a NullPointerException with that id's resource name; otherwise the constructor
 * stores everything as final fields.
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
import app.databinding.CouponItemBinding;
import com.google.android.material.tabs.TabLayout;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.KTCTextTimerCountDown;

/**
 * Views of activity_new_used_coupon.
 */
public final class ActivityNewUsedCouponBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Held as a nested binding, so the coupon item's inner views are reached through it rather
     * than as fields here.
     */
    @NonNull
    public final CouponItemBinding layoutCouponInfo;

    @NonNull
    public final TabLayout tabUsedCoupon;

    @NonNull
    public final ViewPager2 vpUsedCoupon;

    @NonNull
    public final KTCTextTimerCountDown layoutTimer;

    @NonNull
    public final AppCompatButton btnZoomBarcode;

    @NonNull
    public final AppCompatButton btnFinish;

    public ActivityNewUsedCouponBinding(@NonNull ConstraintLayout rootView, @NonNull CouponItemBinding layoutCouponInfo, @NonNull TabLayout tabUsedCoupon, @NonNull ViewPager2 vpUsedCoupon, @NonNull KTCTextTimerCountDown layoutTimer, @NonNull AppCompatButton btnZoomBarcode, @NonNull AppCompatButton btnFinish) {
        this.rootView = rootView;
        this.layoutCouponInfo = layoutCouponInfo;
        this.tabUsedCoupon = tabUsedCoupon;
        this.vpUsedCoupon = vpUsedCoupon;
        this.layoutTimer = layoutTimer;
        this.btnZoomBarcode = btnZoomBarcode;
        this.btnFinish = btnFinish;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewUsedCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewUsedCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False leaves attaching to the explicit addView, and the parent is passed so the root
        // still gets layout params from it. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_new_used_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static ActivityNewUsedCouponBinding bind(@NonNull View rootView) {
        // id always names the lookup in progress, so the shared throw reports the one that failed;
        // e.g. with layoutCouponInfo and tabUsedCoupon found but no vpUsedCoupon, the message
        // names vpUsedCoupon.
        int id;
        missingId: {
            id = R.id.layoutCouponInfo;
            View layoutCouponInfoView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCouponInfoView == null) {
                break missingId;
            }
            // The included item is bound before the remaining lookups run, so its binding already
            // exists when later views are checked.
            CouponItemBinding layoutCouponInfo = CouponItemBinding.bind(layoutCouponInfoView);
            id = R.id.tabUsedCoupon;
            TabLayout tabUsedCoupon = ViewBindings.findChildViewById(rootView, id);
            if (tabUsedCoupon == null) {
                break missingId;
            }
            id = R.id.vpUsedCoupon;
            ViewPager2 vpUsedCoupon = ViewBindings.findChildViewById(rootView, id);
            if (vpUsedCoupon == null) {
                break missingId;
            }
            id = R.id.layoutTimer;
            KTCTextTimerCountDown layoutTimer = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimer == null) {
                break missingId;
            }
            id = R.id.btnZoomBarcode;
            AppCompatButton btnZoomBarcode = ViewBindings.findChildViewById(rootView, id);
            if (btnZoomBarcode == null) {
                break missingId;
            }
            id = R.id.btnFinish;
            AppCompatButton btnFinish = ViewBindings.findChildViewById(rootView, id);
            if (btnFinish == null) {
                break missingId;
            }
            // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
            return new ActivityNewUsedCouponBinding((ConstraintLayout) rootView, layoutCouponInfo, tabUsedCoupon, vpUsedCoupon, layoutTimer, btnZoomBarcode, btnFinish);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
