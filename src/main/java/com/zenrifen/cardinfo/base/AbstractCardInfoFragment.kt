/*
 * Abstract base for card-info fragments that hands CardInfoModule to the base fragment and
 * requires each subclass to accept a CardInfo through onPrefsReady.
 */
package com.zenrifen.cardinfo.base

import androidx.viewbinding.ViewBinding
import app.card.CardInfo2 as CardInfo
import com.zenrifen.cardinfo.di.CardInfoModule
import com.zenrifen.core.base.NewBaseFragment
import di.DiContainer

abstract class AbstractCardInfoFragment<VBinding : ViewBinding> : NewBaseFragment<VBinding>() {

    override fun getToolbarHelper(): DiContainer = CardInfoModule

    /**
     * Subclasses receive the card that the card page selected.
     */
    abstract fun onPrefsReady(cardInfo: CardInfo)
}
