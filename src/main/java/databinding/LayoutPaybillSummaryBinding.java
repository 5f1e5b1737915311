/*
 * Binds the pay-bill summary layout: a LinearLayout root holding two image views, ten text views
 * for card, amount, due date, payment options, note and remark, and a separator view. inflate
 * builds the tree from the layout resource and passes it to bind, which resolves all thirteen
 * children by id before constructing anything, so a binding object exists only when every view was
 * found. The fields are final, so one binding keeps pointing at the same views for its lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;

/**
 * Views of layout_paybill_summary: the saved pay-bill QR receipt.
 */
public final class LayoutPaybillSummaryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The views with these two ids must be AppCompatImageView instances, or the assignments in
     * bind throw ClassCastException.
     */
    @NonNull
    public final AppCompatImageView ivCardArtwork;

    @NonNull
    public final AppCompatImageView ivQRCode;

    @NonNull
    public final AppCompatTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvCardName;

    @NonNull
    public final AppCompatTextView tvCardNumber;

    @NonNull
    public final AppCompatTextView tvDueDate;

    /**
     * tvFullPayment and tvFullPaymentLabel are separate views with separate ids, as are
     * tvInstallment and tvInstallmentLabel; all four are required.
     */
    @NonNull
    public final AppCompatTextView tvFullPayment;

    @NonNull
    public final AppCompatTextView tvFullPaymentLabel;

    @NonNull
    public final AppCompatTextView tvInstallment;

    @NonNull
    public final AppCompatTextView tvInstallmentLabel;

    @NonNull
    public final AppCompatTextView tvNote;

    @NonNull
    public final AppCompatTextView tvRemark;

    /**
     * Plain View, so any view class carrying the vLineRemark id is accepted.
     */
    @NonNull
    public final View vLineRemark;

    /**
     * Fourteen parameters in field order; the ten AppCompatTextView ones share a type, so
     * misordering them compiles and wires views to the wrong fields. bind passes them in the
     * matching order.
     */
    public LayoutPaybillSummaryBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCardArtwork, @NonNull AppCompatImageView ivQRCode, @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNumber, @NonNull AppCompatTextView tvDueDate, @NonNull AppCompatTextView tvFullPayment, @NonNull AppCompatTextView tvFullPaymentLabel, @NonNull AppCompatTextView tvInstallment, @NonNull AppCompatTextView tvInstallmentLabel, @NonNull AppCompatTextView tvNote, @NonNull AppCompatTextView tvRemark, @NonNull View vLineRemark) {
        this.rootView = rootView;
        this.ivCardArtwork = ivCardArtwork;
        this.ivQRCode = ivQRCode;
        this.tvAmount = tvAmount;
        this.tvCardName = tvCardName;
        this.tvCardNumber = tvCardNumber;
        this.tvDueDate = tvDueDate;
        this.tvFullPayment = tvFullPayment;
        this.tvFullPaymentLabel = tvFullPaymentLabel;
        this.tvInstallment = tvInstallment;
        this.tvInstallmentLabel = tvInstallmentLabel;
        this.tvNote = tvNote;
        this.tvRemark = tvRemark;
        this.vLineRemark = vLineRemark;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the result is detached and the XML root's layout_
     * attributes are not turned into layout params.
     */
    @NonNull
    public static LayoutPaybillSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaybillSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps the parent's layout params while
        // letting this method decide whether to attach.
        View root = inflater.inflate(R.layout.layout_paybill_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static LayoutPaybillSummaryBinding bind(@NonNull View rootView) {
        // Walks the ids in field declaration order, from ivCardArtwork to vLineRemark; each null
        // breaks to the throw, so a layout lacking both tvDueDate and tvNote reports tvDueDate
        // only, and none of the later lookups run.
        int id;
        missingId: {
            id = R.id.ivCardArtwork;
            AppCompatImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) {
                break missingId;
            }
            id = R.id.ivQRCode;
            AppCompatImageView ivQRCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQRCode == null) {
                break missingId;
            }
            id = R.id.tvAmount;
            AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }
            id = R.id.tvCardName;
            AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
            if (tvCardName == null) {
                break missingId;
            }
            id = R.id.tvCardNumber;
            AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNumber == null) {
                break missingId;
            }
            id = R.id.tvDueDate;
            AppCompatTextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDueDate == null) {
                break missingId;
            }
            id = R.id.tvFullPayment;
            AppCompatTextView tvFullPayment = ViewBindings.findChildViewById(rootView, id);
            if (tvFullPayment == null) {
                break missingId;
            }
            id = R.id.tvFullPaymentLabel;
            AppCompatTextView tvFullPaymentLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFullPaymentLabel == null) {
                break missingId;
            }
            id = R.id.tvInstallment;
            AppCompatTextView tvInstallment = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallment == null) {
                break missingId;
            }
            id = R.id.tvInstallmentLabel;
            AppCompatTextView tvInstallmentLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvInstallmentLabel == null) {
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
            id = R.id.vLineRemark;
            View vLineRemark = ViewBindings.findChildViewById(rootView, id);
            if (vLineRemark == null) {
                break missingId;
            }
            // Reached only after all thirteen lookups returned non-null views; the root cast
            // throws ClassCastException if the layout root is not a LinearLayout.
            return new LayoutPaybillSummaryBinding((LinearLayout) rootView, ivCardArtwork, ivQRCode, tvAmount, tvCardName, tvCardNumber, tvDueDate, tvFullPayment, tvFullPaymentLabel, tvInstallment, tvInstallmentLabel, tvNote, tvRemark, vLineRemark);
        }
        // id is the last value assigned before the break, that is, the absent view's id, so the
        // message ends with its resource name such as id/tvRemark.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
