package com.zenrifen.core.extension

import android.view.View

// Other names of the view's last accepted tap time, kept in the same tag as getViewTagValue.
var View.viewTagValue: Long
    get() = getViewTagValue()
    set(value) = setViewTagValue(value)

var View.lastClickTime: Long
    get() = getViewTagValue()
    set(value) = setViewTagValue(value)

var View.debounceTimestamp: Long
    get() = getViewTagValue()
    set(value) = setViewTagValue(value)

var View.debouncedLastClickTime: Long
    get() = getViewTagValue()
    set(value) = setViewTagValue(value)

var View.clickTag: Long
    get() = getViewTagValue()
    set(value) = setViewTagValue(value)

// The same time stamp read and written in call form, as getViewTagValue(view) and setViewTagValue(view, now).
@JvmName("getViewTagValueOf")
fun getViewTagValue(view: View): Long = view.getViewTagValue()

@JvmName("setViewTagValueOf")
fun setViewTagValue(view: View, value: Long) = view.setViewTagValue(value)
