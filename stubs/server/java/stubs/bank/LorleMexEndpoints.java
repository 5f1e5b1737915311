/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Temporary credit line: a card's limit may be raised for a while by up to a share of its credit
 * limit (in steps of 1,000), once a purpose is given and the request is confirmed with the token of
 * an OTP. A request is only priced; the confirmation raises the card's limit.
 */
final class LorleMexEndpoints {
    /** Share of the card's own credit limit that may be added for a while. */
    static final BigDecimal SHARE = new BigDecimal("0.3");
    static final BigDecimal STEP = new BigDecimal(1000);
    static final int DAYS = 30;
    static final String[][] REASONS = {
            {"TRV", "Travel"}, {"MED", "Medical expenses"}, {"EDU", "Education"}, {"OTH", "Other"}};
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The period's days as the confirm and summary screens read them: the start of a request with its time, the rest as days. */
    private static final DateTimeFormatter FROM = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DAY = DateTimeFormatter.BASIC_ISO_DATE;

    /** What each card has been raised by so far, per card. */
    private static final Map<Bank, Map<String, BigDecimal>> ADDED = new WeakHashMap<>();
    /** Until when each card's last raise lasts, per card. */
    private static final Map<Bank, Map<String, LocalDate>> UNTIL = new WeakHashMap<>();

    static void register(BankServer server) {
        server.secured("v1/card/getTemCreditLine", LorleMexEndpoints::get);
        server.secured("v1/card/tempCreditLineRequest", LorleMexEndpoints::request);
        server.secured("v2/card/tempCreditLineConfirm", LorleMexEndpoints::confirm);
    }

    static synchronized BigDecimal added(Call call, Bank.Card card) {
        return ADDED.computeIfAbsent(call.bank, b -> new HashMap<>()).getOrDefault(card.id, BigDecimal.ZERO);
    }

    /** The day the card's temporary credit line ends (dd/MM/yyyy), or null when it has none. */
    static synchronized String until(Call call, Bank.Card card) {
        LocalDate until = UNTIL.computeIfAbsent(call.bank, b -> new HashMap<>()).get(card.id);
        return until == null ? null : until.format(DATE);
    }

    /** What may still be added: the share of the card's own limit, less what was added, rounded down to 1,000. */
    static BigDecimal available(Call call, Bank.Card card) {
        BigDecimal added = added(call, card);
        BigDecimal own = card.creditLimit.subtract(added);
        BigDecimal left = own.multiply(SHARE).subtract(added).max(BigDecimal.ZERO);
        return left.divide(STEP, 0, RoundingMode.DOWN).multiply(STEP);
    }

    static JsonObject get(Call call) {
        Bank.Card card = usable(call);
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < REASONS.length; i++) {
            reasons.add(Call.json("CreditLineReasonId", String.valueOf(i + 1), "Text", REASONS[i][1],
                    "Code", REASONS[i][0], "Order", i + 1, "Language", call.lang));
        }
        return Call.json("Status", "0000", "CardNoMask", Ledger.mask(card.number), "Reason", reasons,
                "CreditLimit", card.creditLimit, "CreditAvailable", card.available(),
                "LorleMexAvailable", available(call, card));
    }

    /** Prices a raise: the amount and purpose are checked, nothing changes yet. */
    static JsonObject request(Call call) {
        Bank.Card card = usable(call);
        BigDecimal amount = amount(call, card);
        String purpose = purpose(call);
        if (!Boolean.parseBoolean(call.text("FlagAccept"))) {
            throw new Refusal("CC00090131", "Please accept the terms of the temporary credit line");
        }
        LocalDate today = LocalDate.now();
        // The card's limit and balance as they stand: the screens add the requested amount themselves.
        return Call.json("CreditLimit", card.creditLimit, "LorleMexAvailable", available(call, card),
                "CreditAvailable", card.available(), "PurposeSelected", reasonText(purpose),
                "AddLorleMex", amount, "LorleMexStartDate", LocalDateTime.now().format(FROM),
                "LorleMexUntilDate", today.plusDays(DAYS).format(DAY), "CodePurpose", purpose,
                "CardNoMask", Ledger.mask(card.number));
    }

    /** Raises the card's limit, with the token of the OTP the customer verified. */
    static JsonObject confirm(Call call) {
        Bank.Card card = usable(call);
        String token = call.text("RefAuthToken");
        if (token == null || call.bank.authTokens.get(token) != call.customer()) {
            throw new Refusal("CCOTP00004", "The OTP check has expired, please request a new OTP");
        }
        BigDecimal amount = amount(call, card);
        String purpose = purpose(call);
        call.bank.authTokens.remove(token);
        // The summary shows the limit and balance before the raise and adds the raise itself.
        BigDecimal limit = card.creditLimit, available = card.available();
        synchronized (LorleMexEndpoints.class) {
            ADDED.computeIfAbsent(call.bank, b -> new HashMap<>()).merge(card.id, amount, BigDecimal::add);
            UNTIL.computeIfAbsent(call.bank, b -> new HashMap<>()).put(card.id, LocalDate.now().plusDays(DAYS));
        }
        card.creditLimit = card.creditLimit.add(amount);
        LocalDate today = LocalDate.now();
        return Call.json("CreditLimit", limit, "CreditAvailable", available,
                "PurposeSelected", reasonText(purpose), "AddLorleMex", amount,
                "LorleMexStartDate", today.format(DAY), "LorleMexUntilDate", today.plusDays(DAYS).format(DAY),
                "CardNo", call.seal(card.number), "ReferenceCode", Ledger.ref(),
                "CardNoMask", Ledger.mask(card.number), "CardName", card.product,
                "CustomerName", call.customer().name, "TransacptionTime", Ledger.now());
    }

    private static Bank.Card usable(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        if (!"ACTIVE".equals(card.status) || !"CREDIT".equals(card.kind)) {
            throw new Refusal("CC00090132", "This card cannot have a temporary credit line");
        }
        return card;
    }

    private static BigDecimal amount(Call call, Bank.Card card) {
        String text = call.text("AddLorleMex");
        BigDecimal amount;
        try {
            amount = new BigDecimal(text == null ? "" : text);
        } catch (NumberFormatException e) {
            throw new Refusal("CC00090133", "Please enter an amount");
        }
        if (amount.signum() <= 0 || amount.compareTo(available(call, card)) > 0) {
            throw new Refusal("CC00090134", "The amount is more than the temporary credit line available");
        }
        return amount;
    }

    private static String purpose(Call call) {
        String code = call.text("CodePurpose");
        if (reasonText(code) == null) {
            throw new Refusal("CC00090135", "Please choose a purpose");
        }
        return code;
    }

    private static String reasonText(String code) {
        for (String[] reason : REASONS) {
            if (reason[0].equals(code)) {
                return reason[1];
            }
        }
        return null;
    }
}
