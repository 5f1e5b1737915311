/*
 * Five dashboard shortcuts, each giving a string resource for its title, a drawable resource for
 * its icon and a type string. Every constant overrides all three methods, so the defaults below
 * are fallbacks only.
 */
package com.zenrifen.home.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenrifen.app.R

enum class ShortcutEnum {
    PROMOTION {
        override fun title(): Int {
            return R.string.DB2_012
        }

        override fun icon(): Int {
            return R.drawable.ic_search_promotion
        }

        override fun type(): String {
            return "promotion"
        }
    },

    PAY_KTC_BILL {
        override fun title(): Int {
            return R.string.DB2_013
        }

        override fun icon(): Int {
            return R.drawable.ic_menu_pay_bill_selector
        }

        override fun type(): String {
            return "pay_bill"
        }
    },

    CASH_WITHDRAWAL {
        override fun title(): Int {
            return R.string.DB2_014
        }

        override fun icon(): Int {
            return R.drawable.ic_menu_withdraw_cash_selector
        }

        override fun type(): String {
            return "withdraw_cash"
        }
    },

    INSTALLMENT {
        override fun title(): Int {
            return R.string.INSTALLMENT
        }

        override fun icon(): Int {
            return R.drawable.ic_menu_installment_selector
        }

        override fun type(): String {
            return "installment"
        }
    },

    SETTING {
        override fun title(): Int {
            return R.string.DB2_021
        }

        override fun icon(): Int {
            return R.drawable.ic_setting_shortcut
        }

        override fun type(): String {
            return "setting"
        }
    };

    /**
     * Fallback title points at R.string.empty rather than at an invalid id.
     */
    @StringRes
    open fun title(): Int {
        return R.string.empty
    }

    /**
     * Fallback icon 0 is Android's null resource id; loading it as a drawable fails, so callers
     * should treat it as no icon.
     */
    @DrawableRes
    open fun icon(): Int {
        return 0
    }

    /**
     * Fallback type is empty, which matches none of the constants' type strings.
     */
    open fun type(): String {
        return ""
    }
}
