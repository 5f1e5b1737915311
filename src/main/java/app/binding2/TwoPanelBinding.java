/*
 * Holds two LinearLayoutCompat panels and their ConstraintLayout container; the constructor stores
 * all three views unchanged, and getRoot returns the container, which is what a caller attaches to
 * a parent.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** 두 개의 패널을 포함하는 레이아웃의 바인딩. */
public final class TwoPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayoutCompat firstPanel;

  @NonNull
  public final LinearLayoutCompat secondPanel;

  public TwoPanelBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayoutCompat firstPanel, @NonNull LinearLayoutCompat secondPanel) {
    this.rootLayout = rootLayout;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}
