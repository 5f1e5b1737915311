/*
 * Groups the views of one amount-entry layout so that callers reach each one through a final field
 * instead of repeated lookups. The only behaviour is getRoot, which hands back the
 * ConstraintLayout given first to the constructor. No inflate method exists here, so whatever
 * builds an instance must locate every view itself and pass them in constructor order.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AmountEditText;
import com.zenrifen.core.widget.BarTextView;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.point.PointBalanceView;

public final class AmountInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final BarTextView bar;

  @NonNull
  public final AmountEditText amountInput;

  @NonNull
  public final FieldAmountView fieldAmount;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final PointBalanceView pointBalance;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Arguments map to fields one to one, but under other names: balance becomes pointBalance,
   * tvTitle becomes titleText and tvDesc becomes subtitleText.
   */
  public AmountInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button,
      @NonNull BarTextView bar,
      @NonNull AmountEditText amountInput,
      @NonNull FieldAmountView fieldAmount,
      @NonNull AppCompatImageView icon,
      @NonNull PointBalanceView balance,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvDesc) {
    this.root = rootView;
    this.button = button;
    this.bar = bar;
    this.amountInput = amountInput;
    this.fieldAmount = fieldAmount;
    this.icon = icon;
    this.pointBalance = balance;
    this.titleText = tvTitle;
    this.subtitleText = tvDesc;
  }

  @Override
  @NonNull
  public final View getRoot() {

    return root;
  }
}
