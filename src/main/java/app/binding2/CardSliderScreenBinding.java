/*
 * Groups a screen's card slider, top and bottom panels and one list; the constructor only stores
 * the given views, and getRoot returns the outer ConstraintLayout that contains them.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.card.CardSliderLayout;

/** 카드 슬라이더, 두 개의 패널과 RecyclerView 를 포함하는 화면의 바인딩. */
public final class CardSliderScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CardSliderLayout cardSlider;

  @NonNull
  public final LinearLayoutCompat topPanel;

  @NonNull
  public final LinearLayoutCompat bottomPanel;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nothing is looked up or validated here, so it is up to the caller to pass views taken from one
   * inflated layout.
   */
  public CardSliderScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CardSliderLayout cardSlider, @NonNull LinearLayoutCompat topPanel,
      @NonNull LinearLayoutCompat bottomPanel, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.cardSlider = cardSlider;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
