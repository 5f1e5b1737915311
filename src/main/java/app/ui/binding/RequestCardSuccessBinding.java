/*
 * Exposes the views of the card-request success screen as typed final fields, including a done
 * button and rows for address, channel, customer name and transaction date. inflate inflates the
 * layout and looks up each child by id in a fixed order inside a labeled block. The first null
 * breaks out with id still naming the failed lookup, and that id becomes the exception message.
 * layoutReceipt and both dividers are required but not kept, and getRoot returns the root layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.core.widget.ItemRowView;

public final class RequestCardSuccessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final AppCompatImageView ivCard;

  @NonNull
  public final HeaderSlipView layoutHeaderSlip;

  @NonNull
  public final ItemRowView tvAddress;

  @NonNull
  public final AppCompatTextView tvCardName;

  @NonNull
  public final AppCompatTextView tvCardNo;

  @NonNull
  public final ItemRowView tvChannel;

  @NonNull
  public final ItemRowView tvCustomerName;

  @NonNull
  public final ItemRowView tvTransactionDate;

  /**
   * Copies the nine child views and the root into final fields without checking them, so only
   * inflate guarantees they were actually found.
   */
  public RequestCardSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull AppCompatImageView ivCard, @NonNull HeaderSlipView layoutHeaderSlip,
      @NonNull ItemRowView tvAddress, @NonNull AppCompatTextView tvCardName,
      @NonNull AppCompatTextView tvCardNo, @NonNull ItemRowView tvChannel,
      @NonNull ItemRowView tvCustomerName, @NonNull ItemRowView tvTransactionDate) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivCard = ivCard;
    this.layoutHeaderSlip = layoutHeaderSlip;
    this.tvAddress = tvAddress;
    this.tvCardName = tvCardName;
    this.tvCardNo = tvCardNo;
    this.tvChannel = tvChannel;
    this.tvCustomerName = tvCustomerName;
    this.tvTransactionDate = tvTransactionDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestCardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent and attachToRoot false returns a detached tree; the caller is
    // responsible for attaching getRoot() where it should appear.
    View rootView = inflater.inflate(R.layout.activity_request_card_success, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The lookups run from btnDone through vDivider2, and each failed check jumps out of this
    // block so control skips the return and reaches the throw.
    missingId: {
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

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

      // layoutReceipt has to exist for inflate to succeed, but it is held only in this local and
      // never passed to the constructor.
      id = R.id.layoutReceipt;
      ConstraintLayout layoutReceipt = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceipt == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      ItemRowView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.tvChannel;
      ItemRowView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvCustomerName;
      ItemRowView tvCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerName == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      ItemRowView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      // Both dividers are checked like the other children, so removing either one from the layout
      // makes inflate throw even though no field refers to them.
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

      // The root is cast to ConstraintLayout, so a layout whose top element is of another type
      // throws ClassCastException at this point.
      return new RequestCardSuccessBinding((ConstraintLayout) rootView, btnDone, ivCard,
          layoutHeaderSlip, tvAddress, tvCardName, tvCardNo, tvChannel, tvCustomerName,
          tvTransactionDate);
    }
    // For example, when tvChannel is missing, id still equals R.id.tvChannel, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
