// Stand-in for Google's Tap and Pay issuer API (private SDK, not served here).
package com.google.android.gms.tapandpay.issuer

class UserAddress private constructor(val name: String?) {
    class Builder {
        private var name: String? = null
        fun setName(value: String) = apply { name = value }
        fun build() = UserAddress(name)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
