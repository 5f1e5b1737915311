/*
 * Holds the twelve views of the QR code layout: eleven children plus the LinearLayout root.
 * inflate creates the tree and passes its root to bind, which fetches the children in the order
 * the fields are declared. bind then either builds the binding or throws NullPointerException. The
 * binding only holds references and sets no text, image or visibility, so choosing between
 * layoutQRSuccess and layoutQRError is left to the code using it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of fragment_qrcode: the pay-bill QR, its amount and remark, and the error state with a refresh button.
 */
public final class FragmentQrcodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnDownload;

    /**
     * Typed as AppCompatTextView even though the name says button, so code using it gets TextView
     * methods, not Button ones.
     */
    @NonNull
    public final AppCompatTextView btnRefresh;

    @NonNull
    public final AppCompatImageView ivQRCode;

    @NonNull
    public final LinearLayout layoutQRError;

    @NonNull
    public final LinearLayout layoutQRSuccess;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvDescription;

    @NonNull
    public final AppCompatTextView tvNote;

    @NonNull
    public final AppCompatTextView tvRemark;

    /**
     * A plain View with no subtype, so any view class found under R.id.vLine is accepted.
     */
    @NonNull
    public final View vLine;

    @NonNull
    public final View vLineRemark;

    /**
     * Public and unchecked, unlike bind: a caller using it directly must pass non-null views from
     * a single tree.
     */
    public FragmentQrcodeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnDownload, @NonNull AppCompatTextView btnRefresh, @NonNull AppCompatImageView ivQRCode, @NonNull LinearLayout layoutQRError, @NonNull LinearLayout layoutQRSuccess, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvRemark, @NonNull View vLine, @NonNull View vLineRemark) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.btnRefresh = btnRefresh;
        this.ivQRCode = ivQRCode;
        this.layoutQRError = layoutQRError;
        this.layoutQRSuccess = layoutQRSuccess;
        this.tvAmount = tvAmount;
        this.tvDescription = tvDescription;
        this.tvNote = tvNote;
        this.tvRemark = tvRemark;
        this.vLine = vLine;
        this.vLineRemark = vLineRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView below means the method always hands bind the inflated
        // root, never the parent.
        View root = inflater.inflate(R.layout.fragment_qrcode, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static FragmentQrcodeBinding bind(@NonNull View rootView) {
        // Left unassigned here; the first statement in the block assigns it, so it is definitely
        // assigned wherever the throw reads it.
        int id;
        missingId: {
            // Lookups run in field order, so when several views are absent only the first one in
            // this order is reported.
            id = R.id.btnDownload;
            AppCompatButton btnDownload = ViewBindings.findChildViewById(rootView, id);
            if (btnDownload == null) {
                break missingId;
            }
            id = R.id.btnRefresh;
            AppCompatTextView btnRefresh = ViewBindings.findChildViewById(rootView, id);
            if (btnRefresh == null) {
                break missingId;
            }
            id = R.id.ivQRCode;
            AppCompatImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQRCode == null) {
                break missingId;
            }
            id = R.id.layoutQRError;
            LinearLayout layoutQRError = ViewBindings.findChildViewById(rootView, id);
            if (layoutQRError == null) {
                break missingId;
            }
            id = R.id.layoutQRSuccess;
            LinearLayout layoutQRSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutQRSuccess == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvDescription;
            AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.tvNote;
            AppCompatTextView tvNote = ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }
            id = R.id.tvRemark;
            AppCompatTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }
            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }
            id = R.id.vLineRemark;
            View vLineRemark = ViewBindings.findChildViewById(rootView, id);
            if (vLineRemark == null) {
                break missingId;
            }
            // The cast requires the layout root to be a LinearLayout, which matches the type
            // getRoot returns.
            return new FragmentQrcodeBinding((LinearLayout) rootView, btnDownload, btnRefresh, ivQRCode, layoutQRError, layoutQRSuccess, tvAmount, tvDescription, tvNote, tvRemark, vLine, vLineRemark);
        }
        // Example: a layout without tvNote passes every lookup through tvDescription, then sets id
        // to R.id.tvNote and breaks. The message ends with that id's full resource name.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
