/*
 * Turns a Toolbar into a one-argument function reference whose invoke casts the stored receiver
 * back to Toolbar and sets its subtitle.
 */
package dev.b3nedikt.reword.transformer

import androidx.appcompat.widget.Toolbar
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetSubtitleFunction(toolbar: Toolbar?) :
    FunctionReferenceImpl(1, toolbar, Toolbar::class.java, "setSubtitle", "setSubtitle(Ljava/lang/CharSequence;)V", 0),
    (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        (this.receiver as Toolbar).subtitle = p1
    }
}
