/*
 * Does nothing when invoked; it is the default button action for the failed-transaction sheet.
 */
package com.zenrifen.qrpay.ui.scanner

internal class ShowErrorTransactionFailedNoop : Function0<Unit> {
	override fun invoke() {
		// no-op
	}
}
