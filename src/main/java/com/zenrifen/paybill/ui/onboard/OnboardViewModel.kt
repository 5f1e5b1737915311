/*
 * Declares a view model with no state or behavior, able to obtain dependencies through Koin.
 */
package com.zenrifen.paybill.ui.onboard

import androidx.lifecycle.ViewModel

import org.koin.core.component.KoinComponent

class OnboardViewModel(): ViewModel(), KoinComponent {

}
