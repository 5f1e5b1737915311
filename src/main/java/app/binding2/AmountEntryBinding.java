/*
 * Holds direct references to an amount-entry screen's views, so callers reach the amount field,
 * the pay button, the card slider and the two lists without repeated lookups. The constructor
 * stores each argument unchanged, and getRoot returns the outer layout that a caller attaches to a
 * window or parent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AmountEditText;
import com.zenrifen.core.widget.card.CardSliderLayout;

/** 금액 입력 화면. 금액 입력란, 버튼, 두 개의 리스트와 카드 슬라이더를 포함한다. */
public final class AmountEntryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AmountEditText amountInput;

  @NonNull
  public final AppCompatButton payButton;

  @NonNull
  public final CardSliderLayout cardSlider;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView listTop;

  @NonNull
  public final RecyclerView listBottom;

  /**
   * Nothing is looked up or checked here, so the caller must pass views that already belong to one
   * inflated tree.
   */
  public AmountEntryBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AmountEditText amountInput, @NonNull AppCompatButton payButton,
      @NonNull CardSliderLayout cardSlider, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView listTop, @NonNull RecyclerView listBottom) {
    this.rootLayout = rootLayout;
    this.amountInput = amountInput;
    this.payButton = payButton;
    this.cardSlider = cardSlider;
    this.contentLayout = contentLayout;
    this.listTop = listTop;
    this.listBottom = listBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
