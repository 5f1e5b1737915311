package com.zenrifen.onboard.utils

object CodeLists {
    /**
     * Read-only lists, built once when CodeLists is first used.
     */
    val ignoredCodes =
        listOf(
            "CCUAE00452",
            "CCUAE00448",
            "CC00090106",
            "CC00090209",
            "CCUAE00447"
        )

    val channels =
        listOf(
            "ANNOUNCEMENT",
            "CS",
            "TC"
        )

    /** Agreements checked after registration; the screens read the TC (terms) entry. */
    val agreementTypes = listOf("TC")
}
