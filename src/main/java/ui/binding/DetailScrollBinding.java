package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

import com.zenrifen.core.widget.KTCTextTimerCountDown;

/**
 * Binding whose root is a NestedScrollView rather than a ConstraintLayout, so casting getRoot to
 * ConstraintLayout would throw ClassCastException.
 */
public final class DetailScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /** First label text view. */
  @NonNull
  public final AppCompatTextView labelTop;

  /** Second label text view. */
  @NonNull
  public final AppCompatTextView labelBottom;

  /** Icons (first to seventh). */
  @NonNull
  public final AppCompatImageView iconFirst;

  @NonNull
  public final AppCompatImageView iconSecond;

  @NonNull
  public final AppCompatImageView iconThird;

  @NonNull
  public final AppCompatImageView iconFourth;

  @NonNull
  public final AppCompatImageView iconFifth;

  @NonNull
  public final AppCompatImageView iconSixth;

  @NonNull
  public final AppCompatImageView iconSeventh;

  /** Included info block binding. */
  @NonNull
  public final InfoBinding infoBlock;

  /** Constraint layout rows. */
  @NonNull
  public final ConstraintLayout rowFirst;

  @NonNull
  public final ConstraintLayout rowSecond;

  @NonNull
  public final ConstraintLayout rowThird;

  /** Custom countdown timer widget. */
  @NonNull
  public final KTCTextTimerCountDown countDownTimer;

  /**
   * Filled from the totalBalance constructor argument.
   */
  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Constructor for creating a new instance of {@link DetailScrollBinding}.
   *
   * @param rootView         The root NestedScrollView.
   * @param labelTop         First label text view.
   * @param labelBottom      Second label text view.
   * @param iconFirst        First icon.
   * @param iconSecond       Second icon.
   * @param iconThird        Third icon.
   * @param iconFourth       Fourth icon.
   * @param iconFifth        Fifth icon.
   * @param iconSixth        Sixth icon.
   * @param iconSeventh      Seventh icon.
   * @param infoBlock        Information block.
   * @param rowFirst         First row of layout.
   * @param rowSecond        Second row of layout.
   * @param rowThird         Third row of layout.
   * @param countDownTimer   Custom countdown timer.
   * @param totalBalance     Value text view.
   * @param totalBalanceDesc Hint text view.
   */
  public DetailScrollBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView labelTop,
      @NonNull AppCompatTextView labelBottom,
      @NonNull AppCompatImageView iconFirst,
      @NonNull AppCompatImageView iconSecond,
      @NonNull AppCompatImageView iconThird,
      @NonNull AppCompatImageView iconFourth,
      @NonNull AppCompatImageView iconFifth,
      @NonNull AppCompatImageView iconSixth,
      @NonNull AppCompatImageView iconSeventh,
      @NonNull InfoBinding infoBlock,
      @NonNull ConstraintLayout rowFirst,
      @NonNull ConstraintLayout rowSecond,
      @NonNull ConstraintLayout rowThird,
      @NonNull KTCTextTimerCountDown countDownTimer,
      @NonNull AppCompatTextView totalBalance,
      @NonNull AppCompatTextView totalBalanceDesc) {
    // The seven icons, three rows and three text views each share a type. The positional argument
    // order is therefore the only thing that maps each view to its field.
    this.root = rootView;
    this.labelTop = labelTop;
    this.labelBottom = labelBottom;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.iconSeventh = iconSeventh;
    // infoBlock is a nested binding, not a view. Its own root and child views are reached through
    // infoBlock, for example infoBlock.root.
    this.infoBlock = infoBlock;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.countDownTimer = countDownTimer;
    // totalBalance is stored as valueText and totalBalanceDesc as hintText. These two
    // AppCompatTextView arguments come last, after countDownTimer.
    this.valueText = totalBalance;
    this.hintText = totalBalanceDesc;
  }

  /**
   * Returns the root view of this binding.
   *
   * @return The root {@link NestedScrollView}.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /** Inflates fragment_qr_code_pay (the show-my-QR tab); throws naming the first view it lacks. */
  @NonNull
  public static DetailScrollBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_qr_code_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int[] ids = {R.id.labelTop, R.id.labelBottom, R.id.iconFirst, R.id.iconSecond, R.id.iconThird, R.id.iconFourth,
        R.id.iconFifth, R.id.iconSixth, R.id.iconSeventh, R.id.infoBlock, R.id.rowFirst, R.id.rowSecond, R.id.rowThird,
        R.id.countDownTimer, R.id.valueText, R.id.hintText};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(root, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[i])));
      }
    }
    View info = views[9];
    InfoBinding infoBlock = new InfoBinding((ConstraintLayout) info, info.findViewById(R.id.ivIcon),
        info.findViewById(R.id.tvTitle), info.findViewById(R.id.tvDesc));
    return new DetailScrollBinding((NestedScrollView) root, (AppCompatTextView) views[0], (AppCompatTextView) views[1],
        (AppCompatImageView) views[2], (AppCompatImageView) views[3], (AppCompatImageView) views[4],
        (AppCompatImageView) views[5], (AppCompatImageView) views[6], (AppCompatImageView) views[7],
        (AppCompatImageView) views[8], infoBlock, (ConstraintLayout) views[10], (ConstraintLayout) views[11],
        (ConstraintLayout) views[12], (KTCTextTimerCountDown) views[13], (AppCompatTextView) views[14],
        (AppCompatTextView) views[15]);
  }
}
