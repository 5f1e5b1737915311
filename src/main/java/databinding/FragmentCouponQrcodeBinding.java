/*
 * Binds fragment_coupon_qrcode: a ConstraintLayout root and one AppCompatImageView, ivIconQrCode.
 * Both inflate overloads end in bind, which looks the image up by id and returns the binding, or
 * throws if the id is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of fragment_coupon_qrcode.
 */
public final class FragmentCouponQrcodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivIconQrCode;

    public FragmentCouponQrcodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivIconQrCode) {
        this.rootView = rootView;
        this.ivIconQrCode = ivIconQrCode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment by delegating to the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attachment happens through addView below,
        // which throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_coupon_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentCouponQrcodeBinding bind(@NonNull View rootView) {
        int id;
        // With a single required view, id is always R.id.ivIconQrCode when the break reaches the
        // throw.
        missingId: {
            id = R.id.ivIconQrCode;
            AppCompatImageView ivIconQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivIconQrCode == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new FragmentCouponQrcodeBinding((ConstraintLayout) rootView, ivIconQrCode);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
