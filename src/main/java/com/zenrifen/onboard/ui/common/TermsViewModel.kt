/*
 * Declares the open ViewModel base shared by the terms screens.
 */
package com.zenrifen.onboard.ui.common

import androidx.lifecycle.ViewModel

open class TermsViewModel : ViewModel()
