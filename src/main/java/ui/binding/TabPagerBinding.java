package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * View binding for a layout that includes a TabLayout and a ViewPager.
 */
public final class TabPagerBinding implements ViewBinding {
  /**
   * The layout root, passed in as rootView. getRoot always returns this same instance because the
   * field is final.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager pager;


  /**
   * Arguments are positional and stored without null checks. Callers must pass the views in
   * exactly this order, since each one is bound by position alone.
   */
  public TabPagerBinding(
          @NonNull ConstraintLayout rootView,
          @NonNull AppCompatImageView icon,
          @NonNull FrameLayout container,
          @NonNull TabLayout tabs,
          @NonNull AppCompatTextView title,
          @NonNull ViewPager pager) {
    this.root = rootView;
    this.icon = icon;
    this.container = container;
    this.tabs = tabs;
    this.title = title;
    this.pager = pager;
  }

  /**
   * Returns the root view of the layout associated with this binding.
   *
   * @return The root {@link ConstraintLayout}.
   */
  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }
}
