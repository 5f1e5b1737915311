/*
 * Holds the views of a points-transfer form: a submit button, an amount input, a
 * PointsTransferInputView with its own container, an AppWebView with a frame layout, and hint and
 * error texts, all under a constraint-layout root. The constructor takes nine views and stores
 * each unchanged, and getRoot returns the root.
 */
package app.binding.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zenrifen.core.widget.AppWebView;
import com.zenrifen.core.widget.input.PointsTransferInputView;

public final class PointsTransferFormBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Button submitButton;
    /**
     * Passed alongside webView; the binding stores both without linking them.
     */
    @NonNull
    public final FrameLayout webContainer;
    @NonNull
    public final AppCompatEditText amountInput;
    /**
     * Typed like rootLayout, so swapping the first and fifth constructor arguments still compiles
     * but makes getRoot return this inner container.
     */
    @NonNull
    public final ConstraintLayout inputContainer;
    @NonNull
    public final PointsTransferInputView transferInput;
    @NonNull
    public final AppWebView webView;
    @NonNull
    public final AppCompatTextView hintText;
    /**
     * Plain TextView, while hintText uses the AppCompat subclass.
     */
    @NonNull
    public final TextView errorText;
    
    public PointsTransferFormBinding(@NonNull final ConstraintLayout rootLayout, @NonNull final Button submitButton, @NonNull final FrameLayout webContainer, @NonNull final AppCompatEditText amountInput, @NonNull final ConstraintLayout inputContainer, @NonNull final PointsTransferInputView transferInput, @NonNull final AppWebView webView, @NonNull final AppCompatTextView hintText, @NonNull final TextView errorText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.webContainer = webContainer;
        this.amountInput = amountInput;
        this.inputContainer = inputContainer;
        this.transferInput = transferInput;
        this.webView = webView;
        this.hintText = hintText;
        this.errorText = errorText;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
