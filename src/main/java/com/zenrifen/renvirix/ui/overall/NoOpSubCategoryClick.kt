/*
 * A click handler for sub-category entries that accepts any entry and does nothing.
 */
package com.zenrifen.renvirix.ui.overall

import app.redeem.SubCategoryModel as SubCategoryRedeemDisplay

internal object NoOpSubCategoryClick : (SubCategoryRedeemDisplay) -> Unit {
  override fun invoke(subCategory: SubCategoryRedeemDisplay) {
  }

}
