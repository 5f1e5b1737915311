/*
 * Does nothing when invoked; it is the default button action for the timeout sheet.
 */
package com.zenrifen.qrpay.ui.scanner

internal class ShowErrorTimeoutQrCodeNoop : Function0<Unit> {
	override fun invoke() {
		// no-op
	}
}
