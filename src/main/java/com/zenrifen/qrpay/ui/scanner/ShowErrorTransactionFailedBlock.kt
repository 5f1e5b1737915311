/*
 * Runs the wrapped block when invoked; it serves as the failed-transaction sheet's positive
 * listener.
 */
package com.zenrifen.qrpay.ui.scanner

internal class ShowErrorTransactionFailedBlock(
	private val block: () -> Unit
) : Function0<Unit> {
	override fun invoke() {
		block.invoke()
	}
}
