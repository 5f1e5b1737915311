package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;
import com.zenrifen.renvirix.widget.TypeView;

/**
 * Holds the card details section, whose root is a NestedScrollView. It is also nested inside
 * ButtonPairBinding.
 */
public final class CardInfoBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TypeView eCouponTypeView;

  @NonNull
  public final HeaderSlipView headerSlipView;

  @NonNull
  public final AppCompatImageView cardImage;

  @NonNull
  public final TypeView pointBalanceTypeView;

  @NonNull
  public final TypeView redeemCreditTypeView;

  @NonNull
  public final TypeView redeemPointTypeView;

  @NonNull
  public final TypeView serTypeView;

  @NonNull
  public final TypeView transDateTypeView;

  @NonNull
  public final TypeView transTypeView;

  @NonNull
  public final AppCompatTextView cardNameText;

  @NonNull
  public final AppCompatTextView cardNumberText;

  public CardInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TypeView eCouponTypeView, @NonNull HeaderSlipView headerSlipView,
      @NonNull AppCompatImageView cardImage, @NonNull TypeView pointBalanceTypeView,
      @NonNull TypeView redeemCreditTypeView, @NonNull TypeView redeemPointTypeView,
      @NonNull TypeView serTypeView, @NonNull TypeView transDateTypeView,
      @NonNull TypeView transTypeView, @NonNull AppCompatTextView cardNameText,
      @NonNull AppCompatTextView cardNumberText) {
    this.rootView = rootView;
    this.eCouponTypeView = eCouponTypeView;
    this.headerSlipView = headerSlipView;
    this.cardImage = cardImage;
    this.pointBalanceTypeView = pointBalanceTypeView;
    this.redeemCreditTypeView = redeemCreditTypeView;
    this.redeemPointTypeView = redeemPointTypeView;
    this.serTypeView = serTypeView;
    this.transDateTypeView = transDateTypeView;
    this.transTypeView = transTypeView;
    this.cardNameText = cardNameText;
    this.cardNumberText = cardNumberText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each child by ID in a fixed order and stops at the first one absent. clCardInfo,
   * layoutSlip, qualityTypeView, tvAvailableBalance and vDivider are checked but not kept.
   * Removing any of them from the layout still makes binding fail.
   */
  @NonNull
  public static CardInfoBinding bind(@NonNull View rootView) {
    // Holds the ID most recently tried, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break skips the constructor call and drops to the error below. Only a lookup where every
    // view is found returns a binding.
    missingId: {
      id = R.id.clCardInfo;
      ConstraintLayout clCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (clCardInfo == null) {
        break missingId;
      }

      id = R.id.eCouponTypeView;
      TypeView eCouponTypeView = ViewBindings.findChildViewById(rootView, id);
      if (eCouponTypeView == null) {
        break missingId;
      }

      id = R.id.headerSlipView;
      HeaderSlipView headerSlipView = ViewBindings.findChildViewById(rootView, id);
      if (headerSlipView == null) {
        break missingId;
      }

      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.layoutSlip;
      ConstraintLayout layoutSlip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSlip == null) {
        break missingId;
      }

      id = R.id.pointBalanceTypeView;
      TypeView pointBalanceTypeView = ViewBindings.findChildViewById(rootView, id);
      if (pointBalanceTypeView == null) {
        break missingId;
      }

      id = R.id.qualityTypeView;
      TypeView qualityTypeView = ViewBindings.findChildViewById(rootView, id);
      if (qualityTypeView == null) {
        break missingId;
      }

      id = R.id.redeemCreditTypeView;
      TypeView redeemCreditTypeView = ViewBindings.findChildViewById(rootView, id);
      if (redeemCreditTypeView == null) {
        break missingId;
      }

      id = R.id.redeemPointTypeView;
      TypeView redeemPointTypeView = ViewBindings.findChildViewById(rootView, id);
      if (redeemPointTypeView == null) {
        break missingId;
      }

      id = R.id.serTypeView;
      TypeView serTypeView = ViewBindings.findChildViewById(rootView, id);
      if (serTypeView == null) {
        break missingId;
      }

      id = R.id.transDateTypeView;
      TypeView transDateTypeView = ViewBindings.findChildViewById(rootView, id);
      if (transDateTypeView == null) {
        break missingId;
      }

      id = R.id.transTypeView;
      TypeView transTypeView = ViewBindings.findChildViewById(rootView, id);
      if (transTypeView == null) {
        break missingId;
      }

      id = R.id.tvAvailableBalance;
      AppCompatTextView tvAvailableBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableBalance == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardNumber;
      AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNumber == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given view is not a NestedScrollView, even when
      // every child was found.
      return new CardInfoBinding((NestedScrollView) rootView, eCouponTypeView, headerSlipView,
          ivCard, pointBalanceTypeView, redeemCreditTypeView, redeemPointTypeView, serTypeView,
          transDateTypeView, transTypeView, tvCardName, tvCardNumber);
    }
    // Turns the numeric ID into its resource name, so a missing tvCardNumber is reported by a name
    // ending in id/tvCardNumber rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A missing view always ends here with an unchecked
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
