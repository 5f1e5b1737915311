/*
 * Inflates the point-transfer receipt layout and checks that each required view is present before
 * building a binding around it. inflate walks a fixed chain of nine id lookups, keeping as fields
 * only the views callers need and merely checking that the others exist. The first failed lookup
 * ends the chain with a NullPointerException naming the missing resource, so a binding is never
 * built from an incomplete layout.
 */
package app.binding.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;
import com.zenrifen.core.widget.HeaderSlipView;

public final class PointTransferReceiptBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button doneButton;
    @NonNull
    public final HeaderSlipView headerSlipView;
    @NonNull
    public final AppCompatImageView cardArtwork;
    @NonNull
    public final RecyclerView slipList;
    @NonNull
    public final AppCompatTextView cardNameText;
    @NonNull
    public final AppCompatTextView cardNumberText;
    
    public PointTransferReceiptBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final Button doneButton, @NonNull final HeaderSlipView headerSlipView, @NonNull final AppCompatImageView cardArtwork, @NonNull final RecyclerView slipList, @NonNull final AppCompatTextView cardNameText, @NonNull final AppCompatTextView cardNumberText) {
        this.rootLayout = rootLayout;
        this.doneButton = doneButton;
        this.headerSlipView = headerSlipView;
        this.cardArtwork = cardArtwork;
        this.slipList = slipList;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
    }
    
    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
     * container and the caller must attach getRoot itself.
     */
    @NonNull
    public static PointTransferReceiptBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        final View inflate = layoutInflater.inflate(R.layout.activity_point_transfer_receipt, null, false);
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.btnDone;
        final Button button = ViewBindings.findChildViewById(inflate, id);
        if (button != null) {
            id = R.id.clCardInfo;
            // The card-info container is only checked for presence; no field keeps it.
            if (ViewBindings.findChildViewById(inflate, id) != null) {
                id = R.id.headerSlipView;
                final HeaderSlipView slipHeader = ViewBindings.findChildViewById(inflate, id);
                if (slipHeader != null) {
                    id = R.id.ivCardArtwork;
                    final AppCompatImageView imageView = ViewBindings.findChildViewById(inflate, id);
                    if (imageView != null) {
                        id = R.id.layoutSlip;
                        // Same for the slip container: it must exist, but it is not stored.
                        if (ViewBindings.findChildViewById(inflate, id) != null) {
                            id = R.id.rvSlipList;
                            final RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, id);
                            if (recyclerView != null) {
                                id = R.id.tvCardName;
                                final AppCompatTextView nameText = ViewBindings.findChildViewById(inflate, id);
                                if (nameText != null) {
                                    id = R.id.tvCardNumber;
                                    final AppCompatTextView numberText = ViewBindings.findChildViewById(inflate, id);
                                    if (numberText != null) {
                                        id = R.id.vDivider;
                                        // The divider is the last required view; once it is found,
                                        // the root is cast to ConstraintLayout, which throws
                                        // ClassCastException if the layout's root is another type.
                                        if (ViewBindings.findChildViewById(inflate, id) != null) {
                                            return new PointTransferReceiptBinding((ConstraintLayout)inflate, button, slipHeader, imageView, recyclerView, nameText, numberText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the id of the first failed lookup; for example, if rvSlipList is absent,
        // the five lookups before it pass and the message names that list's resource.
        throw new NullPointerException("Missing required view with ID: " + inflate.getResources().getResourceName(id));
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
