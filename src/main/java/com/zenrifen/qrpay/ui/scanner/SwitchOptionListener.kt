/*
 * Sets showQrCode from the picked option, true only for payload "1", then reapplies image
 * visibility.
 */
package com.zenrifen.qrpay.ui.scanner

import app.model.slider.ListItem

class SwitchOptionListener(val fragment: QRCodePayFragment) : (ListItem) -> Unit {
    override fun invoke(selectedItem: ListItem) {
        fragment.apply {
            showQrCode = selectedItem.payload == "1"
            updateQrVisibility()
        }
    }
}
