/*
 * Binds the saved QR pay slip layout. inflate builds the hierarchy with no parent and checks its
 * child ids one after another in a fixed order. It returns a binding holding the root, card image,
 * card name, card number, slip header and list. Any id not found ends the chain and throws.
 * getRoot returns the root ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;

public final class QrPaySaveSlipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final HeaderSlipView header;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView cardName;

  @NonNull
  public final AppCompatTextView cardNumber;

  /**
   * The root comes fourth here, after the card views, and the list comes before the header, so
   * argument order does not match field order. Swapping the two TextViews would compile and
   * silently mislabel them.
   */
  public QrPaySaveSlipBinding(@NonNull AppCompatImageView ivCard,
                              @NonNull AppCompatTextView tvCardName,
                              @NonNull AppCompatTextView tvCardNumber,
                              @NonNull ConstraintLayout rootView,
                              @NonNull RecyclerView saveSlipLayoutRvQrSlipList,
                              @NonNull HeaderSlipView saveSlipLayoutQrSlipHeader) {
    this.root = rootView;
    this.icon = ivCard;
    this.header = saveSlipLayoutQrSlipHeader;
    this.list = saveSlipLayoutRvQrSlipList;
    this.cardName = tvCardName;
    this.cardNumber = tvCardNumber;
  }

  @NonNull
  public static QrPaySaveSlipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach flag, the root comes back detached and no parent supplies
    // its layout params. A caller that puts it in a container must add it itself.
    View root = inflater.inflate(R.layout.qr_pay_save_slip, null, false);
    // Tracks the id of the view being checked, for the error message
    int id = R.id.clCardInfo;
    ConstraintLayout clCardInfo = ViewBindings.findChildViewById(root, R.id.clCardInfo);
    // Each nested check runs only if the one before it succeeded, and id is set first, so id names
    // the view that failed. For example, if rvQRSlipList is missing, id is R.id.rvQRSlipList, and
    // the clCardInfo, card image, layoutCard and header checks before it have all passed.
    if (clCardInfo != null) {
      id = R.id.ivCard;
      AppCompatImageView ivCard = ViewBindings.findChildViewById(root, R.id.ivCard);
      if (ivCard != null) {
        id = R.id.layoutCard;
        ConstraintLayout layoutCard = ViewBindings.findChildViewById(root, R.id.layoutCard);
        if (layoutCard != null) {
          id = R.id.qrSlipHeader;
          HeaderSlipView qrSlipHeader = ViewBindings.findChildViewById(root, R.id.qrSlipHeader);
          if (qrSlipHeader != null) {
            id = R.id.rvQRSlipList;
            RecyclerView rvQRSlipList = ViewBindings.findChildViewById(root, R.id.rvQRSlipList);
            if (rvQRSlipList != null) {
              id = R.id.tvAvailableBalance;
              AppCompatTextView tvAvailableBalance = ViewBindings.findChildViewById(root, R.id.tvAvailableBalance);
              if (tvAvailableBalance != null) {
                id = R.id.tvCardName;
                AppCompatTextView tvCardName = ViewBindings.findChildViewById(root, R.id.tvCardName);
                if (tvCardName != null) {
                  id = R.id.tvCardNumber;
                  AppCompatTextView tvCardNumber = ViewBindings.findChildViewById(root, R.id.tvCardNumber);
                  if (tvCardNumber != null) {
                    id = R.id.vDivider;
                    View vDivider = ViewBindings.findChildViewById(root, R.id.vDivider);
                    if (vDivider != null) {
                      // Reaching here means every id in the chain was found. The root cast assumes
                      // the layout's top element is a ConstraintLayout.
                      return new QrPaySaveSlipBinding(ivCard, tvCardName, tvCardNumber, (ConstraintLayout) root, rvQRSlipList, qrSlipHeader);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName gives the full package:type/entry name of the failing id, which becomes the
    // exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
