package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AppWebView;

/**
 * Holds a screen with a web view, a list and a button. The image-and-text section is a nested
 * ImageTextBinding, whose titleText is a different view from this binding's own titleText.
 */
public final class WebContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final ImageTextBinding innerBinding;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppWebView webView;

  @NonNull
  public final AppCompatTextView titleText;

  public WebContentBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView imageView, @NonNull ImageTextBinding innerBinding,
      @NonNull RecyclerView recyclerView, @NonNull AppWebView webView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.innerBinding = innerBinding;
    this.recyclerView = recyclerView;
    this.webView = webView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
