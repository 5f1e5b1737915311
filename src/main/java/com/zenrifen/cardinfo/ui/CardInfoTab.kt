/*
 * Pairs a tab name with its fragment; data-class equality compares both.
 */
package com.zenrifen.cardinfo.ui

import com.zenrifen.cardinfo.base.AbstractCardInfoFragment

data class CardInfoTab(val tabName: String, val tabFragment: AbstractCardInfoFragment<*>)
