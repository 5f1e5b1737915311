package com.zenrifen.core.ui

/**
 * The error sheet's other name: screens and the "ErrorBottomSheetFragment.kt" tags refer to
 * [ErrorBottomSheet] under it.
 */
typealias ErrorBottomSheetFragment = ErrorBottomSheet
