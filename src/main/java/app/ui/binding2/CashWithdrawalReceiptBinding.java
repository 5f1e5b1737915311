/*
 * Gives typed access to the views of the cash_withdrawal_receipt layout. Either inflate overload
 * builds the view tree and passes its root to bind. bind finds each required child by its id and
 * hands them all to the constructor, so a binding exists only once every view was found. Callers
 * then reach the views through the final fields and show the whole tree through getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * Binds cash_withdrawal_receipt: the cash-withdrawal receipt: slip header, card, detail rows, remark, save-account link and done button.
 */
public final class CashWithdrawalReceiptBinding implements ViewBinding {
    /**
     * Top of the inflated tree. getRoot returns it, and bind fills it by casting the view it was
     * given.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HeaderSlipView headerSlipView;

    @NonNull
    public final AppCompatImageView ivCardArtwork;

    @NonNull
    public final AppCompatTextView cardNameText;

    @NonNull
    public final AppCompatTextView cardNumberText;

    @NonNull
    public final ConstraintLayout clRemark;

    /**
     * Nothing in this class sets an adapter or layout manager on this list, so the code that owns
     * the binding has to.
     */
    @NonNull
    public final RecyclerView slipRecycler;

    @NonNull
    public final LinearLayout llBookmark;

    @NonNull
    public final AppCompatImageView bookmarkIcon;

    @NonNull
    public final AppCompatTextView bookmarkText;

    @NonNull
    public final AppCompatButton btnDone;

    public CashWithdrawalReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderSlipView headerSlipView, @NonNull AppCompatImageView ivCardArtwork, @NonNull AppCompatTextView cardNameText, @NonNull AppCompatTextView cardNumberText, @NonNull ConstraintLayout clRemark, @NonNull RecyclerView slipRecycler, @NonNull LinearLayout llBookmark, @NonNull AppCompatImageView bookmarkIcon, @NonNull AppCompatTextView bookmarkText, @NonNull AppCompatButton btnDone) {
        this.rootView = rootView;
        this.headerSlipView = headerSlipView;
        this.ivCardArtwork = ivCardArtwork;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.clRemark = clRemark;
        this.slipRecycler = slipRecycler;
        this.llBookmark = llBookmark;
        this.bookmarkIcon = bookmarkIcon;
        this.bookmarkText = bookmarkText;
        this.btnDone = btnDone;
    }

    /**
     * Narrows the return type from View to ConstraintLayout, so callers can use the root's layout
     * type without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_ attributes get no parent LayoutParams until
     * some container adds it.
     */
    @NonNull
    public static CashWithdrawalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashWithdrawalReceiptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams that match
        // the parent's type, while the adding is left to the next step. Calling with
        // attachToParent true and a null parent fails on addView with a NullPointerException.
        View root = inflater.inflate(R.layout.cash_withdrawal_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Throws NullPointerException naming the first required view that the layout lacks. */
    @NonNull
    public static CashWithdrawalReceiptBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so when a lookup returns null and breaks out, the message
        // below names exactly that view. The initial 0 never reaches getResourceName.
        int id = 0;
        // Lookups run in field order and stop at the first miss. If both clRemark and btnDone are
        // absent, only clRemark is reported.
        missingId: {
            id = R.id.headerSlipView;
            HeaderSlipView headerSlipView = ViewBindings.findChildViewById(rootView, id);
            if (headerSlipView == null) break missingId;
            id = R.id.ivCardArtwork;
            AppCompatImageView ivCardArtwork = ViewBindings.findChildViewById(rootView, id);
            if (ivCardArtwork == null) break missingId;
            id = R.id.cardNameText;
            AppCompatTextView cardNameText = ViewBindings.findChildViewById(rootView, id);
            if (cardNameText == null) break missingId;
            id = R.id.cardNumberText;
            AppCompatTextView cardNumberText = ViewBindings.findChildViewById(rootView, id);
            if (cardNumberText == null) break missingId;
            id = R.id.clRemark;
            ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
            if (clRemark == null) break missingId;
            id = R.id.slipRecycler;
            RecyclerView slipRecycler = ViewBindings.findChildViewById(rootView, id);
            if (slipRecycler == null) break missingId;
            id = R.id.llBookmark;
            LinearLayout llBookmark = ViewBindings.findChildViewById(rootView, id);
            if (llBookmark == null) break missingId;
            id = R.id.bookmarkIcon;
            AppCompatImageView bookmarkIcon = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkIcon == null) break missingId;
            id = R.id.bookmarkText;
            AppCompatTextView bookmarkText = ViewBindings.findChildViewById(rootView, id);
            if (bookmarkText == null) break missingId;
            id = R.id.btnDone;
            AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) break missingId;
            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when every child was found.
            return new CashWithdrawalReceiptBinding((ConstraintLayout) rootView, headerSlipView, ivCardArtwork, cardNameText, cardNumberText, clRemark, slipRecycler, llBookmark, bookmarkIcon, bookmarkText, btnDone);
        }
        // Reached only through a break, with id holding the missing view. getResourceName gives
        // its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
