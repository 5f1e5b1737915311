/*
 * Gives typed access to the new installment receipt screen's views. inflate creates the layout
 * with no parent, then looks up each required child in a fixed order inside a labeled block. If
 * every lookup succeeds, it builds the binding; otherwise it leaves the block and throws, naming
 * the first missing id. getRoot returns the inflated ConstraintLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;

/**
 * R.layout.activity_new_installment_receipt 레이아웃의 뷰 바인딩.
 */
public final class NewInstallmentReceiptBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final HeaderSlipView headerSlip;

  @NonNull
  public final AppCompatImageView cardArtwork;

  @NonNull
  public final RecyclerView slipList;

  @NonNull
  public final AppCompatTextView cardName;

  @NonNull
  public final AppCompatTextView cardNumber;

  public NewInstallmentReceiptBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button doneButton, @NonNull HeaderSlipView headerSlip,
      @NonNull AppCompatImageView cardArtwork, @NonNull RecyclerView slipList,
      @NonNull AppCompatTextView cardName, @NonNull AppCompatTextView cardNumber) {
    this.rootLayout = rootLayout;
    this.doneButton = doneButton;
    this.headerSlip = headerSlip;
    this.cardArtwork = cardArtwork;
    this.slipList = slipList;
    this.cardName = cardName;
    this.cardNumber = cardNumber;
  }

  @NonNull
  public static NewInstallmentReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_new_installment_receipt, null, false);
    // id holds the id of the lookup in progress, so when the block is left early it still names
    // the view that failed.
    int id;
    // A break skips the return and falls through to the error path below; the block cannot finish
    // normally because it ends in a return.
    missingId: {
      id = R.id.btnDone;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.headerSlipView;
      HeaderSlipView headerSlip = ViewBindings.findChildViewById(rootView, id);
      if (headerSlip == null) {
        break missingId;
      }

      id = R.id.ivCardArtwork;
      AppCompatImageView cardArtwork = ViewBindings.findChildViewById(rootView, id);
      if (cardArtwork == null) {
        break missingId;
      }

      // The slip layout must exist but is not stored; the same holds for both dividers checked
      // below.
      id = R.id.layoutSlip;
      ConstraintLayout layoutSlip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlip == null) {
        break missingId;
      }

      id = R.id.rvSlipList;
      RecyclerView slipList = ViewBindings.findChildViewById(rootView, id);
      if (slipList == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      AppCompatTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      AppCompatTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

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

      // Reached only when every lookup above returned non-null; the root is cast to
      // ConstraintLayout, so the layout's root must be one.
      return new NewInstallmentReceiptBinding((ConstraintLayout) rootView, doneButton, headerSlip,
          cardArtwork, slipList, cardName, cardNumber);
    }
    // For example, if the header slip view is absent, id still holds R.id.headerSlipView, so the
    // message ends with that id's full resource name and no later lookups run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
