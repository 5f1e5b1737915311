/*
 * Supplies a fresh PaymentAdapter on each call; the holder argument is neither kept nor used.
 */
package com.zenrifen.dashboard.ui.cardinfo.card

internal class PaymentAdapterProvider(
    holder: CardPaymentInfoHolder
) : () -> CardPaymentInfoHolder.PaymentAdapter {
    override fun invoke(): CardPaymentInfoHolder.PaymentAdapter =
        CardPaymentInfoHolder.PaymentAdapter()
}
