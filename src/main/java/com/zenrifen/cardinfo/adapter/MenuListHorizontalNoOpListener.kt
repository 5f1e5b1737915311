/*
 * A (MenuEnum) -> Unit that ignores every item it is given.
 */
package com.zenrifen.cardinfo.adapter

import com.zenrifen.cardinfo.model.MenuEnum

object MenuListHorizontalNoOpListener : (MenuEnum) -> Unit {
    override fun invoke(it: MenuEnum) = Unit
}
