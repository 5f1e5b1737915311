/*
 * Holds one RecyclerView and a plain TextView under a constraint-layout root; the constructor
 * stores them unchanged and getRoot returns the root. It matches RecyclerMessageBinding except
 * that the message field is typed as TextView rather than AppCompatTextView.
 */
package app.binding.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListMessageBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final TextView messageText;
    
    public ListMessageBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final RecyclerView listView, @NonNull final TextView messageText) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.messageText = messageText;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
