/*
 * Turns a Toolbar into a one-argument function reference whose invoke casts the stored receiver to
 * Toolbar and sets its title.
 */
package dev.b3nedikt.reword.transformer

import androidx.appcompat.widget.Toolbar
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetTitleFunction(toolbar: Toolbar?) :
    FunctionReferenceImpl(1, toolbar, Toolbar::class.java, "setTitle", "setTitle(Ljava/lang/CharSequence;)V", 0),
    (CharSequence) -> Unit {
    override fun invoke(p1: CharSequence) {
        (this.receiver as Toolbar).title = p1
    }
}
