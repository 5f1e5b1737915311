/*
 * Wraps a layout whose only bound view is its NestedScrollView root; the constructor stores it,
 * and getRoot returns that same view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/** NestedScrollView 하나만 루트로 갖는 단순 스크롤 컨테이너. */
public final class ScrollContainerBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollRoot;

  public ScrollContainerBinding(@NonNull NestedScrollView scrollRoot) {
    this.scrollRoot = scrollRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return scrollRoot;
  }

}
