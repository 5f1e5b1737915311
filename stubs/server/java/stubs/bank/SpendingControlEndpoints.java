/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Activating a card (with its number and expiry, or a digital card with the token of its OTP) and
 * the card's spending limits per channel: CTL (all spending), CNP (online, card not present) and
 * QRT (QR payments). Each channel has a limit per time (single), per day (amount) and a number of
 * uses per day; a fresh card may spend up to its credit limit everywhere.
 */
final class SpendingControlEndpoints {
    static final String[] GROUPS = {"CTL", "CNP", "QRT"};
    static final int DEFAULT_USES = 999;
    /** Wrong expiry dates in a row after which a card can no longer be activated in the app. */
    static final int MAX_ACTIVATE_ATTEMPTS = 3;

    /** One channel's limits. */
    static final class Limit {
        BigDecimal single;
        BigDecimal amount;
        int number;
    }

    private static final Map<Bank, Map<String, Map<String, Limit>>> LIMITS = new WeakHashMap<>();
    /** Wrong expiry dates in a row, per card. */
    private static final Map<Bank.Card, Integer> FAILURES = new WeakHashMap<>();

    static void register(BankServer server) {
        server.secured("v2/card/activate", SpendingControlEndpoints::activate);
        server.secured("v1/card/digitalActive", SpendingControlEndpoints::digitalActive);
        server.secured("v1/card/digitalSpendingSetting", SpendingControlEndpoints::digitalSetting);
        server.secured("v2/card/getSpendingControl", SpendingControlEndpoints::get);
        server.secured("v2/card/updateSpendingControl", SpendingControlEndpoints::update);
        server.secured("v1/card/resetSpendingControl", SpendingControlEndpoints::reset);
    }

    /** The card's limits by channel, made at the credit limit on first use. */
    static synchronized Map<String, Limit> limits(Call call, Bank.Card card) {
        return LIMITS.computeIfAbsent(call.bank, b -> new HashMap<>()).computeIfAbsent(card.id, id -> {
            Map<String, Limit> map = new LinkedHashMap<>();
            for (String group : GROUPS) {
                map.put(group, full(card));
            }
            return map;
        });
    }

    private static Limit full(Bank.Card card) {
        Limit limit = new Limit();
        limit.single = card.creditLimit;
        limit.amount = card.creditLimit;
        limit.number = DEFAULT_USES;
        return limit;
    }

    /** A physical card typed in with its expiry date; after three wrong dates the card is locked. */
    static JsonObject activate(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        if (activationLocked(card)) {
            throw new Refusal("CCSOA00016", "This card is locked, please call us");
        }
        if (!"INACTIVE".equals(card.status)) {
            throw new Refusal("CCSOA03446", "This card is already active");
        }
        try {
            Ledger.checkExpiry(card, call.secret("ExpiryDate"));
        } catch (Refusal wrong) {
            synchronized (FAILURES) {
                FAILURES.merge(card, 1, Integer::sum);
            }
            throw wrong;
        }
        synchronized (FAILURES) {
            FAILURES.remove(card);
        }
        card.status = "ACTIVE";
        return activated(call, card, "activateStatus");
    }

    /** Whether wrong expiry dates have locked activating this card in the app (the card list's isLocked). */
    static boolean activationLocked(Bank.Card card) {
        synchronized (FAILURES) {
            return FAILURES.getOrDefault(card, 0) >= MAX_ACTIVATE_ATTEMPTS;
        }
    }

    /** A digital card, after the OTP of v1/cardActive/verifyOtp; its token stays for the limits that follow. */
    static JsonObject digitalActive(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        checkToken(call);
        if (!"INACTIVE".equals(card.status)) {
            throw new Refusal("CCSOA03446", "This card is already active");
        }
        card.status = "ACTIVE";
        return activated(call, card, "ActivateStatus");
    }

    /** Opens (full limit) or closes (no spending) each channel named, with the token of the activation OTP. */
    static JsonObject digitalSetting(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        checkToken(call);
        Map<String, Limit> limits = limits(call, card);
        for (JsonElement item : groups(call)) {
            JsonObject group = item.getAsJsonObject();
            Limit limit = limit(limits, text(group, "AuthorizeGroup"));
            boolean open = group.has("MaxLimit") && group.get("MaxLimit").getAsBoolean();
            limit.single = open ? card.creditLimit : BigDecimal.ZERO;
            limit.amount = limit.single;
            limit.number = open ? DEFAULT_USES : 0;
        }
        return Call.json("Status", "000", "CardNoMask", Ledger.mask(card.number), "ProductId", productId(card));
    }

    static JsonObject get(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        Map<String, Limit> limits = limits(call, card);
        return Call.json("ctlSpending", json(limits.get("CTL")), "cnpSpending", json(limits.get("CNP")),
                "qrtSpending", json(limits.get("QRT")), "CardNoMask", Ledger.mask(card.number),
                "DisplayCreditLimit", Ledger.money(card.creditLimit));
    }

    /**
     * Sets the limits of the channels named. A day's amount may not pass the credit limit, nor a
     * channel's the CTL one, and one payment may not pass the day's amount. Nothing changes when
     * one channel is refused.
     */
    static JsonObject update(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        if (!"ACTIVE".equals(card.status)) {
            throw new Refusal("CC00090111", "This card cannot be used");
        }
        Map<String, Limit> limits = limits(call, card);
        Map<String, Limit> changed = new LinkedHashMap<>();
        for (JsonElement item : groups(call)) {
            JsonObject group = item.getAsJsonObject();
            String name = text(group, "AuthorizeGroup");
            limit(limits, name);
            Limit limit = new Limit();
            limit.single = number(group, "SingleLimit");
            limit.amount = number(group, "AmountLimit");
            limit.number = number(group, "NumberLimit").intValue();
            if (limit.amount.compareTo(card.creditLimit) > 0) {
                throw new Refusal("CC00090131", "The daily limit is more than the card's credit limit");
            }
            if (limit.single.compareTo(limit.amount) > 0) {
                throw new Refusal("CC00090132", "The limit per payment is more than the daily limit");
            }
            changed.put(name, limit);
        }
        BigDecimal total = (changed.containsKey("CTL") ? changed : limits).get("CTL").amount;
        for (Map.Entry<String, Limit> entry : changed.entrySet()) {
            if (!"CTL".equals(entry.getKey()) && entry.getValue().amount.compareTo(total) > 0) {
                throw new Refusal("CC00090133", "A channel's daily limit is more than the total daily limit");
            }
        }
        limits.putAll(changed);
        return Call.json("resetstatus", "000", "CardNoMask", Ledger.mask(card.number), "ProductId", productId(card));
    }

    /** Puts one channel (AuthorizeGroup), or all when none is named, back to the credit limit. */
    static JsonObject reset(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        Map<String, Limit> limits = limits(call, card);
        String group = call.text("AuthorizeGroup");
        if (group == null || group.isEmpty()) {
            limits.replaceAll((name, limit) -> full(card));
        } else {
            limit(limits, group);
            limits.put(group, full(card));
        }
        return Call.json("resetstatus", "000", "CardNoMask", Ledger.mask(card.number), "ProductId", productId(card));
    }

    private static JsonObject activated(Call call, Bank.Card card, String statusName) {
        return Call.json(statusName, "000", "ReferenceCode", Ledger.ref(), "CardCredditLimit", Ledger.money(card.creditLimit),
                "CardExpiryDate", call.seal(card.expiry), "CardNumber", Ledger.mask(card.number),
                "CardType", "CREDIT".equals(card.kind) ? "credit" : "proud", "TransactionDateTime", Ledger.now(),
                "CardNoMask", Ledger.mask(card.number), "ProductId", productId(card));
    }

    /** The token of the card's verified OTP; refuses one that is not this customer's. */
    private static void checkToken(Call call) {
        String token = call.text("RefAuthToken");
        if (token == null || call.bank.authTokens.get(token) != call.customer()) {
            throw new Refusal("CCOTP00004", "The OTP check has expired, please request a new OTP");
        }
    }

    private static JsonArray groups(Call call) {
        JsonElement groups = call.data.get("Group");
        if (groups == null || !groups.isJsonArray() || groups.getAsJsonArray().isEmpty()) {
            throw new Refusal("CC00090130", "No spending group was given");
        }
        return groups.getAsJsonArray();
    }

    private static Limit limit(Map<String, Limit> limits, String group) {
        Limit limit = group == null ? null : limits.get(group);
        if (limit == null) {
            throw new Refusal("CC00090134", "Unknown spending group " + group);
        }
        return limit;
    }

    private static BigDecimal number(JsonObject group, String name) {
        String value = String.valueOf(text(group, name)).replace(",", "").trim();
        try {
            BigDecimal number = new BigDecimal(value);
            if (number.signum() >= 0) {
                return number;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Refusal("CC00090135", name + " must be a number of zero or more");
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject json(Limit limit) {
        return Call.json("singleLimit", limit.single.toBigInteger().toString(),
                "amountLimit", limit.amount.toBigInteger().toString(), "numberLimit", String.valueOf(limit.number));
    }

    private static String productId(Bank.Card card) {
        return card.product.replace(' ', '_');
    }
}
