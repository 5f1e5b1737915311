/*
 * Runs the wrapped block when invoked; it serves as a positive listener for the error sheet.
 */
package com.zenrifen.qrpay.ui.scanner

internal class ShowErrorTimeoutQrCodeBlock(
	private val block: () -> Unit
) : Function0<Unit> {
	override fun invoke() {
		block.invoke()
	}
}
