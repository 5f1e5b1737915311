/*
 * Text-view input selection with its own layout that can also show a logo, loaded from a URL into
 * a card that is then made visible.
 */
package com.zenrifen.core.widget.input

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import com.zenrifen.app.R
import com.zenrifen.core.util.loadImage
import com.zenrifen.core.util.show
import com.zenrifen.core.widget.TextViewInputSelection

open class ContactTextViewInputSelection(context: Context, attrs: AttributeSet) :
    TextViewInputSelection(context, attrs, 0) {

    /**
     * Looked up once on first access and then cached. findViewById gives null when the id is
     * absent, which is why the calls below use safe calls.
     */
    open val ivPreventLogo by lazy { findViewById<AppCompatImageView>(R.id.ivPreventLogo) }
    open val cvPreventLogo by lazy { findViewById<CardView>(R.id.cvPreventLogo) }

    override val layout: Int get() = R.layout.layout_text_view_input_selection_contact

    fun setPreventLogo(url: String) {
        ivPreventLogo?.loadImage(url)
        cvPreventLogo?.show()
    }

}
