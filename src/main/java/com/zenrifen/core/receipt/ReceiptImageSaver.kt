package com.zenrifen.core.receipt

/**
 * The receipt saver's other name: screens capture and save receipts with [Receipter] under it.
 */
typealias ReceiptImageSaver = Receipter
