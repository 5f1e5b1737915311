/*
 * Binds fragment_coupon_barcode: a ConstraintLayout root and one AppCompatImageView for the
 * barcode. Both inflate overloads end in bind, which looks the image up by id and returns the
 * binding, or throws if the id is absent.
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
 * Views of fragment_coupon_barcode.
 */
public final class FragmentCouponBarcodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBarcode;

    public FragmentCouponBarcodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivBarcode) {
        this.rootView = rootView;
        this.ivBarcode = ivBarcode;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCouponBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment by delegating to the three-argument overload.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponBarcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here. Attachment happens through addView below,
        // which throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_coupon_barcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentCouponBarcodeBinding bind(@NonNull View rootView) {
        int id;
        // With a single required view, id is always R.id.ivBarcode when the break reaches the
        // throw.
        missingId: {
            id = R.id.ivBarcode;
            AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
            if (ivBarcode == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout's root element is not a
            // ConstraintLayout.
            return new FragmentCouponBarcodeBinding((ConstraintLayout) rootView, ivBarcode);
        }
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
