package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.BarTextView;
import com.zenrifen.core.widget.FieldAmountView;
import com.zenrifen.core.widget.card.CardDisplayView;
import com.zenrifen.core.widget.point.PointBalanceView;

/**
 * View binding for a layout with two card views, two amount fields, a points balance
 * view and a button.
 */
public final class CardPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final BarTextView bar;

  /** First card view. */
  @NonNull
  public final CardDisplayView cardPrimary;

  /** Second card view. */
  @NonNull
  public final CardDisplayView cardSecondary;

  /** First amount field. */
  @NonNull
  public final FieldAmountView amountField;

  /** Second amount field. */
  @NonNull
  public final FieldAmountView feeField;

  /** Widget displaying the points balance. */
  @NonNull
  public final PointBalanceView pointBalance;

  /**
   * Creates a new instance of {@link CardPayBinding} to hold references
   * to the views in the associated layout.
   *
   * @param root The root {@link ConstraintLayout} of the layout.
   * @param button The {@link AppCompatButton}.
   * @param bar The {@link BarTextView}.
   * @param cardPrimary The first {@link CardDisplayView}.
   * @param cardSecondary The second {@link CardDisplayView}.
   * @param amountField The first {@link FieldAmountView}.
   * @param feeField The second {@link FieldAmountView}.
   * @param pointBalance The {@link PointBalanceView} displaying points balance.
   */
  public CardPayBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton button,
      @NonNull BarTextView bar,
      @NonNull CardDisplayView cardPrimary,
      @NonNull CardDisplayView cardSecondary,
      @NonNull FieldAmountView amountField,
      @NonNull FieldAmountView feeField,
      @NonNull PointBalanceView pointBalance) {
    // The assignments copy references only. No null or identity checks run, so the same view
    // passed twice ends up in two fields.
    this.root = root;
    this.button = button;
    this.bar = bar;
    // The two CardDisplayView arguments share a type, so swapping them compiles silently and
    // cardPrimary would then hold the second card.
    this.cardPrimary = cardPrimary;
    this.cardSecondary = cardSecondary;
    // Likewise amountField and feeField are both FieldAmountView. Their position in the argument
    // list is the only thing telling them apart.
    this.amountField = amountField;
    this.feeField = feeField;
    this.pointBalance = pointBalance;
  }

  /**
   * Returns the root view of this binding, which is the {@link ConstraintLayout}.
   *
   * @return The root {@link ConstraintLayout} containing all views.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
