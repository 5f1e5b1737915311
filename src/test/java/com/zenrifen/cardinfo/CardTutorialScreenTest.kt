package com.zenrifen.cardinfo

import com.zenrifen.app.R
import com.zenrifen.cardinfo.ui.tutorial.RequestActivateCardTutorialDialogFragment
import com.zenrifen.tap
import com.zenrifen.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** CIN-09: the activation tutorial the card page shows when the card banner is slid to a card to activate. */
class CardTutorialScreenTest : CardPageTest() {

    @Test
    fun `CIN-09 a card to activate brings the activate tutorial without the request picture, and a tap closes it`() {
        val page = openCardPage()
        page.slideTo("VISA DIGITAL")
        fun tutorial() = page.childFragmentManager.fragments.filterIsInstance<RequestActivateCardTutorialDialogFragment>().singleOrNull()
        waitFor { tutorial()?.binding != null }
        val binding = tutorial()!!.binding!!
        assertEquals(page.getString(R.string.TTR_2_01), binding.layoutCardInfo.tvTitle.text.toString())
        assertEquals(page.getString(R.string.TTR_2_03), binding.layoutFeature.titleText.text.toString())
        assertFalse(binding.layoutFeature.imageView.isShown)
        // Its copy of the activate banner lies over the page's banner, under the action bar the dialog covers too.
        waitFor { binding.layoutFeature.root.height > 0 }
        val (copy, banner) = listOf(binding.layoutFeature.root, page.requireView().requireViewById<android.view.View>(R.id.layoutRequestActivateCard)).map { IntArray(2).also(it::getLocationOnScreen)[1] }
        assertEquals(banner, copy)

        tap(binding.root)
        waitFor { tutorial() == null }
        assertTrue(tutorial() == null)
    }
}
