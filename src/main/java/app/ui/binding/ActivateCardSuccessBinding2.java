/*
 * Exposes the views of the card-activation receipt layout as typed final fields and builds them in
 * inflate. inflate inflates the layout, then fetches each child by id in a fixed order inside a
 * labeled block. A null result breaks out with id still holding the id that failed, so the
 * exception can name it. Three of the checked children, layoutReceipt and the two dividers, must
 * exist but are not kept, and getRoot hands back the root layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

public final class ActivateCardSuccessBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final HeaderSlipView layoutHeaderSlip;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvCardNo;

  @NonNull
  public final ItemRowView tvCardNumber;

  @NonNull
  public final ItemRowView tvCardType;

  @NonNull
  public final ItemRowView tvTransactionDate;

  /**
   * Stores the given views exactly as passed with no lookup or null check of its own, so callers
   * other than inflate must supply views that already exist.
   */
  public ActivateCardSuccessBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCard, @NonNull HeaderSlipView layoutHeaderSlip,
      @NonNull AppCompatTextView tvCardName, @NonNull AppCompatTextView tvCardNo,
      @NonNull ItemRowView tvCardNumber, @NonNull ItemRowView tvCardType,
      @NonNull ItemRowView tvTransactionDate) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.layoutHeaderSlip = layoutHeaderSlip;
    this.tvCardName = tvCardName;
    this.tvCardNo = tvCardNo;
    this.tvCardNumber = tvCardNumber;
    this.tvCardType = tvCardType;
    this.tvTransactionDate = tvTransactionDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateCardSuccessBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the inflated tree detached, so the caller must
    // add getRoot() to a window or container itself.
    View rootView = inflater.inflate(R.layout.layout_activate_card_success_receipt, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break jumps past the return to the error path below; only a run in which every lookup is
    // non-null reaches the constructor.
    missingId: {
      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.layoutHeaderSlip;
      HeaderSlipView layoutHeaderSlip = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderSlip == null) {
        break missingId;
      }

      // layoutReceipt must be present for the binding to build, yet it lives only in this local
      // and is never stored.
      id = R.id.layoutReceipt;
      ConstraintLayout layoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceipt == null) {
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

      id = R.id.tvCardNumber;
      ItemRowView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      ItemRowView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      ItemRowView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      // The dividers are checked the same way, so a layout missing vDivider or vDivider2 fails
      // even though no field exposes them.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ActivateCardSuccessBinding2((ConstraintLayout) rootView, ivCard, layoutHeaderSlip,
          tvCardName, tvCardNo, tvCardNumber, tvCardType, tvTransactionDate);
    }
    // For example, if tvCardNo is absent, id was last set to R.id.tvCardNo, so that entry's
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
