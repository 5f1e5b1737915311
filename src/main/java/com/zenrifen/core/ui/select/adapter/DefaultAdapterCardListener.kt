/*
 * Ignores the card; it is the adapter's default when no selection callback is given.
 */
package com.zenrifen.core.ui.select.adapter

import app.selectcard.SelectCardBottomSheetModel

val DefaultAdapterCardListener = { _: SelectCardBottomSheetModel -> }
