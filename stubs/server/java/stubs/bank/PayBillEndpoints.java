/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;

/**
 * Paying a card's bill (PAY jobs): from an account at the partner bank (code 006), confirmed by an
 * OTP, or at a counter with the bill's barcode or QR code.
 */
final class PayBillEndpoints {
    static final String PARTNER_BANK = "006";
    /** What a partner-bank account holds before the first payment from it. */
    static final BigDecimal OPENING_BALANCE = new BigDecimal("50000.00");

    static void register(BankServer server) {
        server.secured("v1/ktb/dashboard", PayBillEndpoints::accounts);
        server.secured("v1/ktb/accountInfo", PayBillEndpoints::accountInfo);
        server.secured("v1/ktb/check", c -> Call.json("Result", Call.json("IdentityType", c.customer().passport == null
                ? "CITIZEN_ID" : "PASSPORT", "CorrelationID", Ledger.ref())));
        server.open("v1/ktb/getDownloadAppUrl", c -> Call.json("Url", "https://apps.example/partner-bank?os=" + c.text("Os")));
        server.secured("v1/ktb/payBillByKtbRequest", PayBillEndpoints::payRequest);
        server.secured("v1/ktb/payBillByKtb", PayBillEndpoints::pay);
        server.secured("v1/payBill/getCode", PayBillEndpoints::code);
    }

    static JsonObject accounts(Call call) {
        JsonArray list = new JsonArray();
        call.customer().accounts.stream().filter(a -> PARTNER_BANK.equals(a.bankCode))
                .forEach(a -> list.add(account(call, a)));
        return Call.json("Result", Call.json("AccountList", list));
    }

    static JsonObject accountInfo(Call call) {
        return Call.json("Result", account(call, partnerAccount(call, call.secret("AccountNo"))));
    }

    /** Keeps the payment and sends the OTP that confirms it. */
    static JsonObject payRequest(Call call) {
        Bank.Account account = partnerAccount(call, call.text("ConAcNo"));
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        BigDecimal amount = new BigDecimal(String.valueOf(call.text("PayAmt")));
        if (amount.signum() <= 0 || amount.compareTo(card.balance) > 0) {
            throw new Refusal("PAY00001", "The amount must be more than zero and at most what the card owes");
        }
        if (balance(call, account).compareTo(amount) < 0) {
            throw new Refusal("PAY00002", "Not enough money in the account");
        }
        Bank.Otp otp = call.bank.issueOtp(call.customer(), "KTB_PAY_BILL");
        Ledger.of(call).pending.put(otp.ref, Call.json("Account", account.number, "Card", card.id,
                "Amount", amount, "Type", call.text("PayAmtType")));
        JsonObject answer = CustomerEndpoints.otpAnswer(otp);
        answer.addProperty("CardNoMask", Ledger.mask(card.number));
        return answer;
    }

    /** Checks the OTP and moves the money from the account to the card. */
    static JsonObject pay(Call call) {
        Bank.Otp otp = call.bank.checkOtp(call.text("OtpRefNo"), call.text("OtpCode"), "KTB_PAY_BILL");
        JsonObject payment = Ledger.of(call).pending.remove(otp.ref);
        if (payment == null || otp.customer != call.customer()) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please start again");
        }
        Bank.Account account = partnerAccount(call, payment.get("Account").getAsString());
        Bank.Card card = call.customer().card(payment.get("Card").getAsString());
        BigDecimal amount = payment.get("Amount").getAsBigDecimal();
        if (balance(call, account).compareTo(amount) < 0) {
            throw new Refusal("PAY00002", "Not enough money in the account");
        }
        Ledger.book(call).balances.put(account.number, balance(call, account).subtract(amount));
        card.balance = card.balance.subtract(amount);
        return Call.json("AccountNoFormat", format(account.number), "AccountType", "SAVINGS", "Amount", amount,
                "CardNoMask", Ledger.mask(card.number), "CardType", card.kind, "CompanyName", account.bankName,
                "CreditNoFormat", Ledger.mask(card.number), "ProductId", card.product, "RefCode", Ledger.ref(),
                "TransactionTime", Ledger.now(), "TransactionType", payment.get("Type").getAsString());
    }

    /** The codes a counter scans to take the payment for the card. */
    static JsonObject code(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        BigDecimal amount = new BigDecimal(String.valueOf(call.text("AmountPay")));
        // 0 is the app's "other amount": a code without an amount, which the payer fills in at the counter.
        if (amount.signum() < 0) {
            throw new Refusal("PAY00001", "The amount may not be below zero");
        }
        String reference = "|099400016550100\r" + card.number + "\r" + card.id + "\r" + amount.movePointRight(2).toBigInteger();
        return Call.json("BarCode", reference, "QRCode", reference, "ProductId", call.text("ProductId"),
                "CardNoMask", Ledger.mask(card.number), "AmountPayReturn", amount);
    }

    private static Bank.Account partnerAccount(Call call, String number) {
        return call.customer().accounts.stream()
                .filter(a -> PARTNER_BANK.equals(a.bankCode) && a.number.equals(number)).findFirst()
                .orElseThrow(() -> new Refusal("PAY00003", "No such account at the partner bank"));
    }

    private static BigDecimal balance(Call call, Bank.Account account) {
        return Ledger.book(call).balances.getOrDefault(account.number, OPENING_BALANCE);
    }

    private static JsonObject account(Call call, Bank.Account account) {
        return Call.json("CardNoMask", masked(account.number), "AccountAvailable", Ledger.money(balance(call, account)),
                "AccountNo", account.number, "HolderName", account.name, "AccountType", "SAVINGS",
                "AccountNoFormat", format(account.number));
    }

    /** 1234567890 -> XXX-X-XX789-0: the account number as the screens show it, its last four digits only. */
    private static String masked(String number) {
        return format("X".repeat(Math.max(0, number.length() - 4)) + number.substring(Math.max(0, number.length() - 4)));
    }

    /** 1234567890 -> 123-4-56789-0. */
    private static String format(String number) {
        return number.length() != 10 ? number
                : number.substring(0, 3) + "-" + number.charAt(3) + "-" + number.substring(4, 9) + "-" + number.charAt(9);
    }
}
