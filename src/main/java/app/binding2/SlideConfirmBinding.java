/*
 * Holds a confirmation screen's slide-to-confirm button, card slider and list inside a
 * ConstraintLayout root; the constructor stores the views unchanged, and getRoot returns that root
 * for attaching.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.SlideToConfirmButton;
import com.zenrifen.core.widget.card.CardSliderLayout;

/** 슬라이드 확정 화면. 슬라이드 버튼과 카드 슬라이더를 포함한다. */
public final class SlideConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SlideToConfirmButton confirmButton;

  @NonNull
  public final CardSliderLayout cardSlider;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nothing checks that these views belong to rootLayout; that rests with the caller.
   */
  public SlideConfirmBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SlideToConfirmButton confirmButton, @NonNull CardSliderLayout cardSlider,
      @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.cardSlider = cardSlider;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
