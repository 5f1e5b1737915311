/*
 * Abstract data-binding base for the receipt result layout, exposing its views as final fields
 * that a subclass supplies. The static inflate entry point builds the concrete
 * ReceiptResultBindingImpl, which finds the views and passes them to this constructor.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.HeaderSlipView;

public abstract class ReceiptResultBindingBase extends ViewDataBinding {

  /**
   * Set in the static block rather than inline, so it is not a compile-time constant; other
   * classes read it at run time instead of inlining 0.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final AppCompatImageView resultIcon;

  @NonNull
  public final HeaderSlipView headerSlip;

  @NonNull
  public final LinearLayout receiptLayout;

  @NonNull
  public final FieldAmountView cardNumberField;

  @NonNull
  public final FieldAmountView cardTypeField;

  @NonNull
  public final FieldAmountView dateToUnblockField;

  @NonNull
  public final AppCompatTextView slipSaveTipsText;

  @NonNull
  public final FieldAmountView transactionDateField;

  static {
    DEFAULT_VALUE = 0;
  }

  public ReceiptResultBindingBase(Object _bindingComponent, View _root,
      Button finishButton, AppCompatImageView resultIcon, HeaderSlipView headerSlip,
      LinearLayout receiptLayout, FieldAmountView cardNumberField, FieldAmountView cardTypeField,
      FieldAmountView dateToUnblockField, AppCompatTextView slipSaveTipsText,
      FieldAmountView transactionDateField) {
    // The trailing 0 tells ViewDataBinding there are no observable local fields to track, which
    // matches a subclass whose onFieldChange always returns false.
    super(_bindingComponent, _root, 0);
    this.finishButton = finishButton;
    this.resultIcon = resultIcon;
    this.headerSlip = headerSlip;
    this.receiptLayout = receiptLayout;
    this.cardNumberField = cardNumberField;
    this.cardTypeField = cardTypeField;
    this.dateToUnblockField = dateToUnblockField;
    this.slipSaveTipsText = slipSaveTipsText;
    this.transactionDateField = transactionDateField;
  }

  /** Inflates layout_receipt_result without a parent and binds it. */
  @NonNull
  public static ReceiptResultBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Because the parent is null, the root's layout_ attributes are not turned into layout params
    // at this point.
    return new ReceiptResultBindingImpl(inflater.inflate(R.layout.layout_receipt_result, null, false), null);
  }

}
