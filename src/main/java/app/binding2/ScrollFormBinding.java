/*
 * Holds a scrolling form's submit button, icon, inner layout and label text under a
 * NestedScrollView root; the constructor only stores the given views, and getRoot returns the
 * scroll view rather than any inner layout.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** NestedScrollView 루트 아래 버튼, 이미지, 레이아웃과 텍스트를 포함하는 화면의 바인딩. */
public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollRoot;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView labelText;

  /**
   * No lookup or check is done here, so every argument must come from the same inflated tree as
   * scrollRoot.
   */
  public ScrollFormBinding(@NonNull NestedScrollView scrollRoot,
      @NonNull AppCompatButton submitButton, @NonNull AppCompatImageView iconImage,
      @NonNull LinearLayout contentLayout, @NonNull AppCompatTextView labelText) {
    this.scrollRoot = scrollRoot;
    this.submitButton = submitButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return scrollRoot;
  }

}
