package app.binding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.SlideToConfirmButton;
import com.zenrifen.renvirix.widget.TypeView;

import app.databinding.CardInfoBinding;

/**
 * Holds the slide-to-confirm screen's views. The included section is exposed as a nested
 * CardInfoBinding rather than as a view.
 */
public final class SlideConfirmBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SlideToConfirmButton confirmButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardInfoBinding innerBinding;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TypeView typeView1;

  @NonNull
  public final TypeView typeView2;

  @NonNull
  public final TypeView typeView3;

  @NonNull
  public final TypeView typeView4;

  /**
   * The four TypeView arguments have the same type, so only their order decides which row becomes
   * typeView1 through typeView4. Swapping two of them still compiles.
   */
  public SlideConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull SlideToConfirmButton confirmButton, @NonNull CheckBox checkBox,
      @NonNull CardInfoBinding innerBinding, @NonNull ConstraintLayout container,
      @NonNull TypeView typeView1, @NonNull TypeView typeView2, @NonNull TypeView typeView3,
      @NonNull TypeView typeView4) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.innerBinding = innerBinding;
    this.container = container;
    this.typeView1 = typeView1;
    this.typeView2 = typeView2;
    this.typeView3 = typeView3;
    this.typeView4 = typeView4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
