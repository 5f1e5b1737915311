/*
 * Holds the seven views of the QR pay amount layout, led by its root ConstraintLayout. The static
 * inflate builds the hierarchy, looks up the six child views by id in a fixed order and passes
 * them to the constructor. getRoot then returns that root.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

import com.zenrifen.core.widget.AmountEditText;
import com.zenrifen.core.widget.card.CardSliderLayout;

/**
 * CardSliderBinding provides a straightforward and null-safe way to
 * access the UI components of its layout.
 */
public final class CardSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AmountEditText amountInput;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CardSliderLayout cardSlider;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView footerText;

  /**
   * The layout ids differ from the field names: continueButton fills button, clCardSlider fills
   * container, tvTitle fills labelText and tvFooterHint fills footerText.
   */
  public CardSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmountEditText amountInput,
      @NonNull AppCompatButton continueButton,
      @NonNull CardSliderLayout cardSlider,
      @NonNull ConstraintLayout clCardSlider,
      @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvFooterHint) {
    this.root = rootView;
    this.amountInput = amountInput;
    this.button = continueButton;
    this.cardSlider = cardSlider;
    this.container = clCardSlider;
    this.labelText = tvTitle;
    this.footerText = tvFooterHint;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return root;
  }

  /** Inflates fragment_qr_pay_input (the QR pay amount step); throws naming the first view it lacks. */
  @NonNull
  public static CardSliderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params for the
    // root. Attaching is done by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_qr_pay_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The zero is never read, because every path into the throw below first sets id to the lookup
    // that failed.
    int id = 0;
    // Each missing view breaks out of this block with id still naming it. For example, if
    // cardSlider is absent, id holds R.id.cardSlider and the message ends with that id's full
    // resource name.
    missingId: {
      id = R.id.amountInput;
      AmountEditText amountInput = ViewBindings.findChildViewById(root, id);
      if (amountInput == null) break missingId;
      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) break missingId;
      id = R.id.cardSlider;
      CardSliderLayout cardSlider = ViewBindings.findChildViewById(root, id);
      if (cardSlider == null) break missingId;
      id = R.id.clCardSlider;
      ConstraintLayout clCardSlider = ViewBindings.findChildViewById(root, id);
      if (clCardSlider == null) break missingId;
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(root, id);
      if (tvTitle == null) break missingId;
      id = R.id.tvFooterHint;
      AppCompatTextView tvFooterHint = ViewBindings.findChildViewById(root, id);
      if (tvFooterHint == null) break missingId;
      // The root is cast to ConstraintLayout, so the layout's top element must be one, or this
      // throws ClassCastException.
      return new CardSliderBinding((ConstraintLayout) root, amountInput, continueButton, cardSlider, clCardSlider, tvTitle, tvFooterHint);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
