/*
 * Inflates one row of the transfer card list and wraps it: inflate creates the row layout, looks
 * up an image and three text views by id, and builds the binding from them. A failed lookup ends
 * in a NullPointerException that names the missing view, so a half-built row never reaches the
 * caller. The fields then give callers direct access to the card image and the name, number and
 * point texts.
 */
package app.binding.transfer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenrifen.app.R;

public final class TransferCardListItemBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ShapeableImageView cardImage;
    @NonNull
    public final AppCompatTextView cardNameText;
    @NonNull
    public final AppCompatTextView cardNumberText;
    @NonNull
    public final AppCompatTextView pointText;
    
    public TransferCardListItemBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final ShapeableImageView cardImage, @NonNull final AppCompatTextView cardNameText, @NonNull final AppCompatTextView cardNumberText, @NonNull final AppCompatTextView pointText) {
        this.rootLayout = rootLayout;
        this.cardImage = cardImage;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.pointText = pointText;
    }
    
    /**
     * attachToRoot is false, so the parent only supplies layout params and the caller adds the row
     * itself; a null parent is allowed and leaves the root without parent-derived params.
     */
    @NonNull
    public static TransferCardListItemBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        final View inflate = layoutInflater.inflate(R.layout.item_transfer_card_list, viewGroup, false);
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.ivCardListInfo;
        // A view of another type under this id would throw ClassCastException at this typed
        // assignment.
        final ShapeableImageView imageView = ViewBindings.findChildViewById(inflate, id);
        if (imageView != null) {
            id = R.id.tvCardListName;
            final AppCompatTextView nameText = ViewBindings.findChildViewById(inflate, id);
            if (nameText != null) {
                id = R.id.tvCardListNo;
                final AppCompatTextView numberText = ViewBindings.findChildViewById(inflate, id);
                if (numberText != null) {
                    id = R.id.tvPoint;
                    final AppCompatTextView pointsText = ViewBindings.findChildViewById(inflate, id);
                    if (pointsText != null) {
                        // The root is cast to ConstraintLayout only after all four views are
                        // found.
                        return new TransferCardListItemBinding((ConstraintLayout)inflate, imageView, nameText, numberText, pointsText);
                    }
                }
            }
        }
        // For example, if tvPoint is missing, the first three lookups succeed, id stays at
        // tvPoint, and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
