/*
 * Binds an already inflated receipt details layout. bind checks each required child in a fixed
 * order, wraps each of the seven row layouts in a RowItemBinding, and keeps those rows plus the
 * reference code text. Any missing view stops the lookups and throws with that view's resource
 * name. getRoot returns the view passed to bind.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

/**
 * 영수증 상세 항목들과 참조 코드를 포함하는 레이아웃의 바인딩.
 * 각 항목은 RowItemBinding 으로 바인딩된다.
 */
public final class ReceiptDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Each row is a RowItemBinding over its own sub-layout, giving access to that row's label, unit
   * and value texts.
   */
  @NonNull
  public final RowItemBinding amountRow;

  @NonNull
  public final RowItemBinding cardNoRow;

  @NonNull
  public final RowItemBinding dateRow;

  @NonNull
  public final RowItemBinding monthlyPayRow;

  @NonNull
  public final RowItemBinding rateRow;

  @NonNull
  public final RowItemBinding termRow;

  @NonNull
  public final RowItemBinding transactionRow;

  @NonNull
  public final AppCompatTextView refCode;

  public ReceiptDetailsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull RowItemBinding amountRow, @NonNull RowItemBinding cardNoRow,
      @NonNull RowItemBinding dateRow, @NonNull RowItemBinding monthlyPayRow,
      @NonNull RowItemBinding rateRow, @NonNull RowItemBinding termRow,
      @NonNull RowItemBinding transactionRow, @NonNull AppCompatTextView refCode) {
    this.rootLayout = rootLayout;
    this.amountRow = amountRow;
    this.cardNoRow = cardNoRow;
    this.dateRow = dateRow;
    this.monthlyPayRow = monthlyPayRow;
    this.rateRow = rateRow;
    this.termRow = termRow;
    this.transactionRow = transactionRow;
    this.refCode = refCode;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Takes a view that has already been inflated; that view must be a ConstraintLayout, because it
   * is cast at the end.
   */
  @NonNull
  public static ReceiptDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the return to the error path; id is set before each lookup, so it
    // names whichever view was missing.
    missingId: {
      // The barrier and success icon are only checked for presence and not kept; the same applies
      // to the title and the three dividers below.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.ivIconSuccess;
      AppCompatImageView ivIconSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivIconSuccess == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      View layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }
      // The row's children are looked up beneath layoutAmount only, so the same child ids used by
      // every row resolve to this row's own views. If a row lacks a child, RowItemBinding.bind
      // throws its own exception naming that child id, such as tvLabel, rather than layoutAmount.
      RowItemBinding amountRow = RowItemBinding.bind(layoutAmount);

      id = R.id.layoutCardNo;
      View layoutCardNo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardNo == null) {
        break missingId;
      }
      RowItemBinding cardNoRow = RowItemBinding.bind(layoutCardNo);

      id = R.id.layoutDate;
      View layoutDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutDate == null) {
        break missingId;
      }
      RowItemBinding dateRow = RowItemBinding.bind(layoutDate);

      id = R.id.layoutMonthlyPay;
      View layoutMonthlyPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutMonthlyPay == null) {
        break missingId;
      }
      RowItemBinding monthlyPayRow = RowItemBinding.bind(layoutMonthlyPay);

      id = R.id.layoutRate;
      View layoutRate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate == null) {
        break missingId;
      }
      RowItemBinding rateRow = RowItemBinding.bind(layoutRate);

      id = R.id.layoutTerm;
      View layoutTerm = ViewBindings.findChildViewById(rootView, id);
      if (layoutTerm == null) {
        break missingId;
      }
      RowItemBinding termRow = RowItemBinding.bind(layoutTerm);

      id = R.id.layoutTransaction;
      View layoutTransaction = ViewBindings.findChildViewById(rootView, id);
      if (layoutTransaction == null) {
        break missingId;
      }
      RowItemBinding transactionRow = RowItemBinding.bind(layoutTransaction);

      id = R.id.tvReceiptTitle;
      AppCompatTextView tvReceiptTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiptTitle == null) {
        break missingId;
      }

      id = R.id.tvRefCode;
      AppCompatTextView refCode = ViewBindings.findChildViewById(rootView, id);
      if (refCode == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = R.id.vDivider1;
      View vDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider1 == null) {
        break missingId;
      }

      id = R.id.vDivider2;
      View vDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (vDivider2 == null) {
        break missingId;
      }

      // Reached only when all checks passed; rows are bound in the order amount, card number,
      // date, monthly pay, rate, term, transaction, so a failure in an earlier row stops later
      // rows from being bound.
      return new ReceiptDetailsBinding((ConstraintLayout) rootView, amountRow, cardNoRow, dateRow,
          monthlyPayRow, rateRow, termRow, transactionRow, refCode);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, a
    // missing tvRefCode yields a message ending in id/tvRefCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
