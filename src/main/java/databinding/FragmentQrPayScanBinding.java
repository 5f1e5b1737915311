/*
 * Binds the QR-pay scan layout in one step. inflate builds the tree, can add it to a parent, then
 * looks up five children in order and returns a binding that holds them with the root. Inflation
 * and lookup live in the same method, so a caller that already has a view tree must use the public
 * constructor with views it found itself. The labeled block exits through break at the first null
 * lookup, and the throw then names the id that was tried last.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/** Views of fragment_qr_pay_scan: the camera frame, the torch and gallery buttons and the card-scheme logos. */
public final class FragmentQrPayScanBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final FrameLayout flQrScan;
    @NonNull
    public final AppCompatImageView ivFlashlight;
    @NonNull
    public final AppCompatImageView iconLeft;
    @NonNull
    public final AppCompatImageView ivPhoto;
    @NonNull
    public final ConstraintLayout layoutPaymentLogo;

    public FragmentQrPayScanBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout flQrScan,
            @NonNull AppCompatImageView ivFlashlight, @NonNull AppCompatImageView iconLeft,
            @NonNull AppCompatImageView ivPhoto, @NonNull ConstraintLayout layoutPaymentLogo) {
        this.root = root;
        this.flQrScan = flQrScan;
        this.ivFlashlight = ivFlashlight;
        this.iconLeft = iconLeft;
        this.ivPhoto = ivPhoto;
        this.layoutPaymentLogo = layoutPaymentLogo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** Inflates fragment_qr_pay_scan; throws naming the first view it lacks. */
    @NonNull
    public static FragmentQrPayScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_qr_pay_scan, parent, false);
        // parent has no nullability annotation here, but addView needs it to be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Declared outside the block so the throw after it can read the last id assigned; the
        // first statement inside the block assigns it before any break.
        int id;
        missingId: {
            id = R.id.flQrScan;
            FrameLayout flQrScan = ViewBindings.findChildViewById(root, id);
            if (flQrScan == null) break missingId;
            id = R.id.ivFlashlight;
            AppCompatImageView ivFlashlight = ViewBindings.findChildViewById(root, id);
            if (ivFlashlight == null) break missingId;
            id = R.id.iconLeft;
            AppCompatImageView iconLeft = ViewBindings.findChildViewById(root, id);
            if (iconLeft == null) break missingId;
            id = R.id.ivPhoto;
            AppCompatImageView ivPhoto = ViewBindings.findChildViewById(root, id);
            if (ivPhoto == null) break missingId;
            id = R.id.layoutPaymentLogo;
            ConstraintLayout layoutPaymentLogo = ViewBindings.findChildViewById(root, id);
            if (layoutPaymentLogo == null) break missingId;
            // The cast succeeds only if the inflated root is itself a ConstraintLayout.
            return new FragmentQrPayScanBinding((ConstraintLayout) root, flQrScan, ivFlashlight, iconLeft, ivPhoto, layoutPaymentLogo);
        }
        // Example: if flQrScan is found but ivFlashlight is not, id was last set to
        // R.id.ivFlashlight, so that resource's full name goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
