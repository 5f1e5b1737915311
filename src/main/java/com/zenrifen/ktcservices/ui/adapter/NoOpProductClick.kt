/*
 * Click handler for products that does nothing and returns Unit.
 */
package com.zenrifen.ktcservices.ui.adapter

import com.zenrifen.apilayer.repository.customer.Product

// ไม่ได้ทำการ click item อะไรทั้งงั้น
internal object NoOpProductClick : (Product) -> Unit {
    override fun invoke(product: Product) = Unit
}
