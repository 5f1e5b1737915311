/*
 * Defines the fixed set of card menu entries, each giving a title string resource, an icon
 * drawable resource, a type key and a value key through overridable methods. Each constant
 * overrides only what it needs and falls back on the defaults at the end of the enum. Callers must
 * therefore handle an icon of 0 and empty strings for entries that set no icon or value.
 */
package com.zenrifen.cardinfo.model

import com.zenrifen.app.R

enum class MenuEnum {
    PAY_BILL {
        override fun icon(): Int = R.drawable.ic_menu_pay_bill_selector

        override fun title(): Int = R.string.CI_009

        override fun type(): String = "pay_bill"

        override fun value(): String = "pay_ktb_bill"
    },

    VIEW_STATEMENT {
        override fun icon(): Int = R.drawable.ic_menu_view_statement_selector

        override fun title(): Int = R.string.CI_MNG_001

        override fun type(): String = "view_statement"

        override fun value(): String = "view_statement"
    },

    WITHDRAW_CASH {
        override fun icon(): Int = R.drawable.ic_menu_withdraw_cash_selector

        override fun title(): Int = R.string.CI_010

        override fun type(): String = "withdraw_cash"

        override fun value(): String = "cash_withdrawal"
    },

    INSTALLMENT {
        override fun icon(): Int = R.drawable.ic_menu_installment_selector

        override fun title(): Int = R.string.CI_011

        override fun type(): String = "installment"

        override fun value(): String = "flexi_installment"
    },

    REDEEM_POINTS {
        override fun icon(): Int = R.drawable.ic_menu_redeem_points_selector

        override fun title(): Int = R.string.CI_012

        override fun type(): String = "redeem_points"

        override fun value(): String = "redeem"
    },

    TRANSFER_POINTS {
        override fun icon(): Int = R.drawable.ic_menu_transfer_points_selector

        override fun title(): Int = R.string.CI_013

        override fun type(): String = "transfer_points"

        override fun value(): String = "point_transfer"
    },
    /**
     * From here through REGISTER_AUTO_PAYMENT, entries set only title and type, so icon() returns
     * 0 and value() returns an empty string for each of them.
     */
    TEMPORARY_CREDIT_LIMIT {
        override fun title(): Int = R.string.CI_MNG_005

        override fun type(): String = "temporary_credit_limit"
    },
    PERMANENT_CREDIT_LIMIT {
        override fun title(): Int = R.string.KGTN_014

        override fun type(): String = "permanent_credit_limit"
    },
    ATM_PIN {
        override fun title(): Int = R.string.CI_MNG_006

        override fun type(): String = "atm_pin"
    },
    SPENDING_CONTROL {
        override fun title(): Int = R.string.CI_MNG_007

        override fun type(): String = "spending_control"
    },
    TEMPORARY_CARD_BLOCK {
        override fun title(): Int = R.string.CI_MNG_008

        override fun type(): String = "temporary_card_block"
    },
    LINK_CARD{
        override fun title(): Int = R.string.CI_MNG_009

        override fun type(): String = "googlepay"
    },
    REGISTER_AUTO_PAYMENT{
        override fun title(): Int = R.string.CI_MNG_010

        override fun type(): String = "register_auto_payment"
    },
    /**
     * Returns the same icon, type and value as VIEW_STATEMENT and differs only in title, so a
     * lookup by type or value alone cannot tell these two entries apart.
     */
    VIEW_RECEIPT{
        override fun icon(): Int = R.drawable.ic_menu_view_statement_selector

        override fun title(): Int = R.string.CI_MNG_013

        override fun type(): String = "view_statement"

        override fun value(): String = "view_statement"
    },

    PREPAID_TOP_UP {
        override fun icon(): Int = R.drawable.ic_menu_top_up

        override fun title(): Int = R.string.TUMI_001

        override fun type(): String = "topup"

        override fun value(): String = "prepaid_topup"
    };

    /**
     * 0 is never a valid Android resource ID, so a caller can test for 0 before trying to load an
     * icon.
     */
    open fun icon(): Int = 0

    /**
     * Every constant overrides title(), so no current entry reaches this default.
     */
    open fun title(): Int = R.string.empty

    /**
     * Every constant overrides type(), so no current entry returns this empty default.
     */
    open fun type(): String = ""

    /**
     * Entries with no value override get an empty string here, and callers should treat that as
     * "no value key".
     */
    open fun value(): String = ""
}
