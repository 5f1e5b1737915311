/*
 * A click callback that accepts a product and does nothing with it.
 */
package com.zenrifen.ktcservices.adapter

import app.product.model.ProductRegisterDisplay

val NoOpProductClick: (ProductRegisterDisplay) -> Unit = { _ -> }
