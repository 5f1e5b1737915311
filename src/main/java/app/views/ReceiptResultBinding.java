/*
 * View binding that keeps direct references to the root and the child views of a receipt result
 * screen, so callers can use them without repeated lookups. The constructor only stores what it is
 * given: nothing here inflates a layout or searches for views, so the caller must have found each
 * one first.
 */
package app.views;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ReceiptResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final ConstraintLayout receiptContainer;

  @NonNull
  public final AppCompatTextView cardTypeText;

  @NonNull
  public final AppCompatTextView cardNumberText;

  @NonNull
  public final AppCompatTextView dateText;

  @NonNull
  public final AppCompatTextView transactionDateText;

  public ReceiptResultBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull Button finishButton,
      @NonNull SwitchCompat switchView,
      @NonNull ConstraintLayout headerContainer,
      @NonNull AppCompatImageView resultIcon,
      @NonNull ConstraintLayout receiptContainer,
      @NonNull AppCompatTextView cardTypeText,
      @NonNull AppCompatTextView cardNumberText,
      @NonNull AppCompatTextView dateText,
      @NonNull AppCompatTextView transactionDateText) {
    // Each field is final and assigned once here, so a binding always refers to the views it was
    // built with.
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.switchView = switchView;
    this.headerContainer = headerContainer;
    this.resultIcon = resultIcon;
    this.receiptContainer = receiptContainer;
    this.cardTypeText = cardTypeText;
    this.cardNumberText = cardNumberText;
    this.dateText = dateText;
    this.transactionDateText = transactionDateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the outer ConstraintLayout passed as rootView, not headerContainer or
    // receiptContainer.
    return rootView;
  }
}
