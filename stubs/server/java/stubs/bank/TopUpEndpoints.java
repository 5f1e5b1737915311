/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Topping up the customer's e-wallet from a card (TOP jobs): the wallet and the amounts offered,
 * then the top-up, which charges the card the amount plus fee and VAT.
 */
final class TopUpEndpoints {
    static final BigDecimal FEE = new BigDecimal("10.00");
    static final BigDecimal VAT_PERCENT = new BigDecimal("7");
    private static final int[] AMOUNTS = {100, 300, 500, 1000};
    private static final int MAX = 49000;

    static void register(BankServer server) {
        server.secured("v1/prepaid/account/inquiry", TopUpEndpoints::wallet);
        server.secured("v1/prepaid/credit/topup", TopUpEndpoints::topUp);
    }

    static JsonObject wallet(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNumber"));
        JsonArray segments = new JsonArray();
        for (int amount : AMOUNTS) {
            segments.add(String.valueOf(amount));
        }
        return Call.json("AccountNo", walletNo(call.customer()), "WalletId", "W" + call.customer().id, "DefaultAccountFlag", true,
                "CreditSegment", segments, "TopupFee", FEE, "TopupVat", vat(), "CardType", card.kind);
    }

    static JsonObject topUp(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNumber"));
        int amount = (int) Double.parseDouble(String.valueOf(call.text("CreditAmount")));
        // The app's Other field takes any amount from the first amount offered up to MAX.
        if (amount < AMOUNTS[0] || amount > MAX) {
            throw new Refusal("TOP00001", "Enter an amount from " + AMOUNTS[0] + " to " + MAX + " THB");
        }
        Ledger.charge(card, BigDecimal.valueOf(amount).add(FEE).add(vat()));
        Ledger.Book book = Ledger.book(call);
        book.wallet = book.wallet.add(BigDecimal.valueOf(amount));
        Bank.Customer customer = call.customer();
        return Call.json("RespCode", "0000", "RespDesc", "Success", "ReqRefNo", Ledger.ref(), "RespRefNo", Ledger.ref(),
                "TransactionDateTime", Ledger.now(), "DisplayNameTransferTo", customer.name,
                "Wallet", Call.json("AcctNo", walletNo(customer), "WalletId", "W" + customer.id, "DefaultAccountFlag", true,
                        "CurrencyCode", "THB", "AcctStatusCode", "ACTIVE", "OutstandingBalance", book.wallet,
                        "AvailableBalance", book.wallet, "AcctType", "EWALLET", "CorpCode", "KTC"));
    }

    private static BigDecimal vat() {
        return FEE.multiply(VAT_PERCENT).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    private static String walletNo(Bank.Customer customer) {
        return "0" + customer.mobile.substring(1);
    }
}
