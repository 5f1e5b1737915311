/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the customer, cash withdrawal, coupon, installment, pay-bill, point, QR, top-up and
 * merchant-link endpoints keep beside the Bank: per customer their alerts, card applications,
 * income updates, withdrawal accounts, installment orders, partner links and pending payments.
 * One ledger per Bank, so a fresh server starts with a fresh ledger.
 */
final class Ledger {
    private static final Map<Bank, Ledger> LEDGERS = new WeakHashMap<>();
    /** The bank's time stamps (now()). */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm:ss");

    static final class Book {
        final Map<String, Boolean> alertsRead = new LinkedHashMap<>();
        final List<JsonObject> applications = new ArrayList<>();
        final List<JsonObject> incomeUpdates = new ArrayList<>();
        /** Income-update reference -> the names of the documents uploaded under it. */
        final Map<String, java.util.Set<String>> incomeDocuments = new HashMap<>();
        /** Saved cash-withdrawal accounts; null until first read, then a copy of Customer.accounts. */
        List<Bank.Account> cwAccounts;
        final List<JsonObject> installments = new ArrayList<>();
        /** Card id -> indexes of its statement lines already turned into installments. */
        final Map<String, List<Integer>> converted = new HashMap<>();
        /** Bank account number -> balance (bank accounts of the pay-bill bank). */
        final Map<String, BigDecimal> balances = new HashMap<>();
        /** Card number -> merchant (token requestor) id -> receipt of a link waiting for the merchant; null once linked. */
        final Map<String, Map<String, String>> links = new HashMap<>();
        BigDecimal wallet = BigDecimal.ZERO;
        String memberId;
    }

    /** A payment or account waiting for its OTP, keyed by the OTP reference. */
    final Map<String, JsonObject> pending = new HashMap<>();
    /** QR payment reference -> the payment generated for the merchant to read. */
    final Map<String, JsonObject> qrCodes = new HashMap<>();
    private final Map<Bank.Customer, Book> books = new HashMap<>();

    static synchronized Ledger of(Bank bank) {
        return LEDGERS.computeIfAbsent(bank, b -> new Ledger());
    }

    Book book(Bank.Customer customer) {
        return books.computeIfAbsent(customer, c -> new Book());
    }

    static Ledger of(Call call) {
        return of(call.bank);
    }

    static Book book(Call call) {
        return of(call).book(call.customer());
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String ref() {
        return Crypto.randomKey(12).toUpperCase();
    }

    /** 4550123412341234 -> 4550-12XX-XXXX-1234. */
    static String mask(String number) {
        return number.substring(0, 4) + "-" + number.substring(4, 6) + "XX-XXXX-" + number.substring(number.length() - 4);
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The customer's card with this number; refuses a card that is not theirs. */
    static Bank.Card card(Call call, String number) {
        return LoginEndpoints.ownCard(call, number);
    }

    /** Refuses an amount the card cannot take; otherwise charges it (adds to what is owed). */
    static void charge(Bank.Card card, BigDecimal amount) {
        if (amount.signum() <= 0) {
            throw new Refusal("CC00090110", "The amount must be more than zero");
        }
        if (!"ACTIVE".equals(card.status)) {
            throw new Refusal("CC00090111", "This card cannot be used");
        }
        if (card.available().compareTo(amount) < 0) {
            throw new Refusal("CC00090112", "The amount is more than the card's available limit");
        }
        card.balance = card.balance.add(amount);
    }

    /** Refuses an expiry date (MMYY or MMYYYY, separators ignored) that is not the card's. */
    static void checkExpiry(Bank.Card card, String expiry) {
        String digits = String.valueOf(expiry).replaceAll("\\D", "");
        String cardDigits = card.expiry.replaceAll("\\D", "");
        if (digits.length() == 6) {
            digits = digits.substring(0, 2) + digits.substring(4);
        }
        if (!cardDigits.equals(digits)) {
            throw new Refusal("CC00090125", "The expiry date does not match the card");
        }
    }

    static JsonArray array(JsonObject... items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }

    /** Spends points of a card, those expiring soonest first, and keeps the line in its point history; refuses when it has too few. */
    static void spendPoints(Bank.Card card, long points) {
        if (points <= 0 || card.points < points) {
            throw new Refusal("CC00090113", "Not enough points");
        }
        card.points -= points;
        long left = points;
        for (Map.Entry<java.time.LocalDate, Long> lot : card.expiring.entrySet()) {
            long used = Math.min(left, lot.getValue());
            lot.setValue(lot.getValue() - used);
            left -= used;
        }
        card.pointHistory.add(new Bank.PointLine(java.time.LocalDate.now(), "Points redeemed", points));
    }

    /** Consumes the token of a verified OTP (v1/customer/otp/verify); refuses an unknown one. */
    static void spendAuthToken(Call call, String token) {
        Bank.Customer owner = token == null ? null : call.bank.authTokens.remove(token);
        if (owner != call.customer()) {
            throw new Refusal("CCOTP00004", "The OTP check has expired, please request a new OTP");
        }
    }
}
