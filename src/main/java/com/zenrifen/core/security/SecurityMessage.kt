/*
 * Supplies resource ids for a security result's titles, messages and log label; the button getters
 * return nothing.
 */
package com.zenrifen.core.security

interface SecurityMessage {
    fun getTitleTHResId(): Int
    fun getTitleResId(): Int
    fun eventLogMessageResId(): Int
    fun getMessageTHResId(): Int
    fun getButtonTHResId()
    fun getButtonResId()
    fun getMessageResId(): Int
}
