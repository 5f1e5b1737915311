/*
 * Defines the four conditions that the security check reports. Each is a singleton that maps to
 * Thai and default title and message strings, plus an analytics label. The manager takes the first
 * tripped result to fill its bottom sheet and its tracking event.
 */
package com.zenrifen.core.security

import com.zenrifen.app.R

sealed class SecurityResult : SecurityMessage {
    object DebugModeDetected : SecurityResult() {
        override fun getTitleTHResId() = R.string.debug_mode_deteced_title_th
        override fun getTitleResId() = R.string.debug_mode_deteced_title
        /**
         * The analytics label reuses the default-language description, so events read the same
         * whichever language the dialog used.
         */
        override fun eventLogMessageResId() = R.string.debug_mode_deteced_description
        override fun getMessageTHResId() = R.string.debug_mode_deteced_description_th
        override fun getButtonTHResId() {}
        override fun getButtonResId() {}
        override fun getMessageResId() = R.string.debug_mode_deteced_description
    }

    object ProxyDetected : SecurityResult() {
        override fun getTitleTHResId() = R.string.proxy_detected_title_th
        override fun getTitleResId() = R.string.proxy_detected_title
        override fun eventLogMessageResId() = R.string.proxy_detected_description
        override fun getMessageTHResId() = R.string.proxy_detected_description_th
        override fun getButtonTHResId() {}
        override fun getButtonResId() {}
        override fun getMessageResId() = R.string.proxy_detected_description
    }

    /**
     * Message ids of 0 tell the manager to show no message, so this sheet has only a title; the
     * same resource serves as both titles and the label.
     */
    object MultiDisplayDetected : SecurityResult() {
        override fun getTitleTHResId() = R.string.SC_001
        override fun getTitleResId() = R.string.SC_001
        override fun eventLogMessageResId() = R.string.SC_001
        override fun getMessageTHResId() = 0
        override fun getButtonTHResId() {}
        override fun getButtonResId() {}
        override fun getMessageResId() = 0
    }

    object AccessibilityDetected : SecurityResult() {
        override fun getTitleTHResId() = R.string.accessibility_service_detect_title_th
        override fun getTitleResId() = R.string.accessibility_service_detect_title
        override fun eventLogMessageResId() = R.string.accessibility_service_detect_description
        override fun getMessageTHResId() = R.string.accessibility_service_detect_description_th
        override fun getButtonTHResId() {}
        override fun getButtonResId() {}
        override fun getMessageResId() = R.string.accessibility_service_detect_description
    }
}
