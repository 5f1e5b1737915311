/*
 * Binds an already inflated card-info item: bind looks up an image and two text views by id under
 * the given root and, on success, builds the binding around them. If any lookup fails it throws a
 * NullPointerException naming the missing resource instead of returning a partial binding. After
 * that, the fields are the only handles callers need.
 */
package app.binding.transfer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrifen.app.R;

public final class CardInfoItemBinding implements ViewBinding
{
    @NonNull
    public final LinearLayoutCompat rootLayout;
    @NonNull
    public final AppCompatImageView cardIcon;
    @NonNull
    public final AppCompatTextView cardNameText;
    @NonNull
    public final AppCompatTextView cardNumberText;
    
    public CardInfoItemBinding(@NonNull final LinearLayoutCompat rootLayout, @NonNull final AppCompatImageView cardIcon, @NonNull final AppCompatTextView cardNameText, @NonNull final AppCompatTextView cardNumberText) {
        this.rootLayout = rootLayout;
        this.cardIcon = cardIcon;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
    }
    
    /**
     * The view must be a LinearLayoutCompat, because the root is cast to that type after the
     * lookups and any other root type raises ClassCastException. Lookups run in the order icon,
     * name, number, so the first missing view is the one reported.
     */
    @NonNull
    public static CardInfoItemBinding bind(@NonNull final View view) {
        // Holds the id of the view being looked up, reported if it is missing.
        int id = R.id.ivCard;
        final AppCompatImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.tvCardName;
            final AppCompatTextView nameText = ViewBindings.findChildViewById(view, id);
            if (nameText != null) {
                id = R.id.tvCardNumber;
                final AppCompatTextView numberText = ViewBindings.findChildViewById(view, id);
                if (numberText != null) {
                    return new CardInfoItemBinding((LinearLayoutCompat)view, imageView, nameText, numberText);
                }
            }
        }
        // Reached only when a lookup returned null, and id still holds that view's resource id;
        // for example, a missing name view yields a message ending in the resource name registered
        // for tvCardName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
