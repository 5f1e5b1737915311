/*
 * Binds one row layout made of label, unit and value texts. bind looks up a center guideline and
 * then the three texts beneath the given view, in that order, and throws with the first missing
 * id's name. ReceiptDetailsBinding calls it once per receipt row.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

/**
 * 라벨, 단위, 값 텍스트로 이루어진 한 줄 항목의 바인딩.
 */
public final class RowItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView unitText;

  @NonNull
  public final AppCompatTextView valueText;

  public RowItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView unitText, @NonNull AppCompatTextView valueText) {
    this.rootLayout = rootLayout;
    this.labelText = labelText;
    this.unitText = unitText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The guideline must be present but is not stored; a row without it fails here before any
      // text is checked.
      id = R.id.glCenter;
      Guideline glCenter = ViewBindings.findChildViewById(rootView, id);
      if (glCenter == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.tvValue;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The given view itself becomes the root, so bind must receive the row's ConstraintLayout,
      // not its parent, or the cast throws.
      return new RowItemBinding((ConstraintLayout) rootView, labelText, unitText, valueText);
    }
    // id still holds the failed lookup; for example, it is R.id.tvUnit when only the unit text is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
