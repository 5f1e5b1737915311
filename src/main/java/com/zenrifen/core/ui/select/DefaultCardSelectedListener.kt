/*
 * Does nothing with the card; it is the fragment's default when no selection callback is given.
 */
package com.zenrifen.core.ui.select

import app.selectcard.SelectCardBottomSheetModel

val DefaultCardSelectedListener = { _: SelectCardBottomSheetModel -> }
