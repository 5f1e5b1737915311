// Stand-in for the Google Pay API (com.google.android.gms:play-services-pay is served by no registry
// here): the members this app calls.
package com.google.android.gms.pay

import android.content.Context

object Pay {
    @JvmStatic
    fun getClient(context: Context): PayClient = PayClient(context.applicationContext)
}

/** The app keeps a client but calls none of its methods. */
class PayClient internal constructor(val context: Context)
