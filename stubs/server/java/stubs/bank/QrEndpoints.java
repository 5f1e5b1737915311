/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * QR payments (QRP jobs). The customer scans a merchant's EMVCo QR code (v1/qr/info reads it) and
 * pays with a card (v1/qr/submit), or pays points to a points merchant whose code reads
 * "POINTS|id|name|points" (v1/qr/foreverSubmit); or shows a code of their own (v1/qrcode/gen) that
 * a shop reads (read), confirming it with the app PIN when asked.
 */
final class QrEndpoints {
    /** Seconds a shown code stays valid. */
    static final int COUNTDOWN = 300;
    /** Baht above which a shop's reading waits for the customer's PIN (ADDITIONAL) before it pays. */
    static final BigDecimal PIN_ABOVE = new BigDecimal("1500");
    /** The shop whose reader takes the customer's code. */
    static final String SHOP = "CITY MART";

    static void register(BankServer server) {
        server.secured("v1/qr/info", QrEndpoints::info);
        server.secured("v1/qr/submit", QrEndpoints::submit);
        server.secured("v1/qr/foreverSubmit", QrEndpoints::payPoints);
        server.secured("v1/qrcode/gen", QrEndpoints::generate);
        server.secured("v1/qrcode/result", QrEndpoints::result);
        server.secured("v1/qr/additional/process", QrEndpoints::confirmPin);
    }

    static JsonObject info(Call call) {
        String code = String.valueOf(call.text("Code"));
        String reference = Ledger.ref();
        if (code.startsWith("POINTS|")) {
            String[] parts = code.split("\\|");
            if (parts.length != 4 || !parts[3].matches("\\d+")) {
                throw new Refusal("QRP00001", "This QR code cannot be paid");
            }
            Ledger.of(call).qrCodes.put(parts[1], Call.json("Merchant", parts[2], "Points", Long.parseLong(parts[3])));
            return Call.json("QrId", parts[1], "CatCode", parts[1], "MerchantName", parts[2], "PointAmount", Integer.parseInt(parts[3]),
                    "NoOfItem", 1, "NoOfItemUnit", "item", "ReferenceId", reference, "Type", "QRForever");
        }
        Map<String, String> tags = tlv(code);
        if (!tags.containsKey("59") || !crcValid(code)) {
            throw new Refusal("QRP00001", "This QR code cannot be paid");
        }
        Map<String, String> extra = tags.containsKey("62") ? tlv(tags.get("62")) : Map.of();
        String amount = tags.get("54");
        JsonArray brands = new JsonArray();
        for (String[] scheme : new String[][] {{"02", "visa"}, {"04", "master"}, {"15", "unionpay"}}) {
            if (tags.containsKey(scheme[0])) {
                brands.add(scheme[1]);
            }
        }
        return Call.json("MerchantName", tags.get("59"), "MerchantCity", tags.get("60"), "MerchantCountry", tags.get("58"),
                "PostalCode", tags.get("61"), "CategoryCode", tags.get("52"), "TransCurrency", tags.get("53"),
                "TransAmount", amount, "CanUserEditAmount", amount == null, "CanUserEditTip", false,
                "QrType", "12".equals(tags.get("01")) ? 12 : 11, "MVISAMPAN", tags.get("02"), "MasterPassMPAN", tags.get("04"),
                "UnionPayMPAN", tags.getOrDefault("15", ""), "Ref1", extra.get("01"), "Ref2", extra.get("05"),
                "TerminalID", extra.get("07"), "ReferenceId", reference, "QrTag", code, "CardBrand", brands, "Type", "QRPay");
    }

    /** Pays the merchant the amount and tip with the card. */
    static JsonObject submit(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        Ledger.checkExpiry(card, call.secret("ExpireDate"));
        BigDecimal amount = new BigDecimal(String.valueOf(call.text("TransactionAmount")));
        BigDecimal tip = call.text("TransTip") == null ? BigDecimal.ZERO : new BigDecimal(call.text("TransTip"));
        Ledger.charge(card, amount.add(tip));
        return Call.json("CardNo", call.seal(card.number), "CardNoMask", Ledger.mask(card.number), "TransactionAmount", amount,
                "TransTip", tip, "TotalAmount", amount.add(tip), "ShowTip", tip.signum() > 0, "TransactionDate", Ledger.now(),
                "RetrievalRefNo", Ledger.ref(), "ReferenceId", call.text("ReferenceId"), "SecondaryId", call.text("SecondaryId"),
                "MPAN", call.text("MPAN"), "TransactionType", "QR_PAYMENT", "Status", "0000");
    }

    static JsonObject payPoints(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        Ledger.checkExpiry(card, call.secret("CardExpiryDate"));
        JsonObject merchant = Ledger.of(call).qrCodes.get(String.valueOf(call.text("QrId")));
        if (merchant == null || !merchant.has("Points")) {
            throw new Refusal("QRP00001", "This QR code cannot be paid");
        }
        long points = merchant.get("Points").getAsLong();
        Ledger.spendPoints(card, points);
        return Call.json("CardName", card.product, "CardNo", call.seal(card.number), "CardNoMask", Ledger.mask(card.number),
                "MerchantName", merchant.get("Merchant"), "NoOfItem", 1, "NoOfItemUnit", "item",
                "OutstandingPoints", String.valueOf(card.points), "Point", String.valueOf(points), "ProductId", card.product,
                "RefId", Ledger.ref(), "Status", "0000", "TransactionDate", Ledger.now(), "TransactionType", "QR_POINTS");
    }

    /** A one-time code for a shop to read, tied to the card; it replaces the code the card showed before. */
    static JsonObject generate(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        Ledger.checkExpiry(card, call.secret("ExpiryDate"));
        Ledger ledger = Ledger.of(call);
        for (JsonObject shown : ledger.qrCodes.values()) {
            if (shown.has("Card") && card == owner(call.bank, shown) && "WAITING".equals(shown.get("Status").getAsString())) {
                shown.addProperty("Status", "EXPIRED");
            }
        }
        String reference = Ledger.ref();
        int number = ledger.qrCodes.size() + 1;
        String payload = Base64.getEncoder().encodeToString(("CPV01" + reference + card.id).getBytes(StandardCharsets.UTF_8));
        ledger.qrCodes.put(reference, Call.json("Card", card.id, "Customer", call.customer().id, "Number", number, "Payload", payload,
                "Status", "WAITING", "Issued", System.currentTimeMillis()));
        return Call.json("CpqrcNo", number, "ReferenceId", reference, "CountdownTime", COUNTDOWN,
                "EmvCpqrcPayload", Call.json("wrapper", Ledger.array(Call.json("value", payload))),
                "BarcodeCpqrcPayload", Call.json("wrapper_2", Ledger.array(Call.json("value", reference))));
    }

    /**
     * Where a shown code stands: WAITING until a shop reads it, EXPIRED after the countdown or once
     * replaced, ADDITIONAL while the reading waits for the PIN, then SUCCESS or FAILED.
     */
    static JsonObject result(Call call) {
        JsonObject code = shownCode(call, call.text("referenceId"));
        return Call.json("cpqrcNo", code.get("Number"), "referenceId", call.text("referenceId"),
                "emvCpqrcPayload", code.get("Payload"), "tranStatus", code.get("Status"), "currency", "THB",
                "tranType", "QR_PAYMENT", "tranDate", code.get("Date"), "amount", code.get("Amount"),
                "merchantName", code.get("Merchant"), "cardNo", Ledger.mask(owner(call.bank, code).number),
                "errorCode", code.get("ErrorCode"), "errorMessage", code.get("ErrorMessage"));
    }

    /** The customer's answer to a reading that asks for the PIN: "CONTINUING" with the app PIN pays, anything else declines. */
    static JsonObject confirmPin(Call call) {
        JsonObject code = shownCode(call, call.text("requestNumber"));
        if (!"ADDITIONAL".equals(code.get("Status").getAsString())) {
            throw new Refusal("QRP00003", "This QR code has been used or has expired");
        }
        if (!"CONTINUING".equals(call.text("status"))) {
            code.addProperty("Status", "FAILED");
            code.addProperty("ErrorMessage", "The payment was cancelled");
            return Call.json("status", "REJECTED");
        }
        LoginEndpoints.checkAppPin(call, call.secret("PIN"));
        pay(call.bank, code);
        return Call.json("status", "CONFIRMED");
    }

    /**
     * A shop's reader took TEXT off the customer's screen (a shown QR's payload or its barcode's
     * reference) for AMOUNT. Refuses a code the bank did not issue or that no longer waits (read,
     * expired, replaced); pays it, or above PIN_ABOVE leaves it waiting for the PIN. Returns its status.
     */
    static String read(Bank bank, String text, BigDecimal amount) {
        for (Map.Entry<String, JsonObject> shown : Ledger.of(bank).qrCodes.entrySet()) {
            JsonObject code = shown.getValue();
            if (!code.has("Card") || !(shown.getKey().equals(text) || code.get("Payload").getAsString().equals(text))) {
                continue;
            }
            expire(code);
            if (!"WAITING".equals(code.get("Status").getAsString())) {
                throw new Refusal("QRP00003", "This QR code has been used or has expired");
            }
            code.addProperty("Amount", Ledger.money(amount));
            code.addProperty("Merchant", SHOP);
            code.addProperty("Date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            if (amount.compareTo(PIN_ABOVE) > 0) {
                code.addProperty("Status", "ADDITIONAL");
            } else {
                pay(bank, code);
            }
            return code.get("Status").getAsString();
        }
        throw new Refusal("QRP00002", "No such QR code");
    }

    /** Charges the code's card its amount: SUCCESS, or FAILED with the card's refusal. */
    private static void pay(Bank bank, JsonObject code) {
        try {
            Ledger.charge(owner(bank, code), new BigDecimal(code.get("Amount").getAsString()));
            code.addProperty("Status", "SUCCESS");
        } catch (Refusal refusal) {
            code.addProperty("Status", "FAILED");
            code.addProperty("ErrorCode", refusal.code);
            code.addProperty("ErrorMessage", refusal.getMessage());
        }
    }

    /** The card a shown code was issued for. */
    private static Bank.Card owner(Bank bank, JsonObject code) {
        for (Bank.Customer customer : bank.customers) {
            if (customer.id.equals(code.get("Customer").getAsString())) {
                return customer.card(code.get("Card").getAsString());
            }
        }
        return null;
    }

    /** A waiting code past its countdown has expired. */
    private static void expire(JsonObject code) {
        if ("WAITING".equals(code.get("Status").getAsString())
                && System.currentTimeMillis() - code.get("Issued").getAsLong() > COUNTDOWN * 1000L) {
            code.addProperty("Status", "EXPIRED");
        }
    }

    private static JsonObject shownCode(Call call, String reference) {
        JsonObject code = Ledger.of(call).qrCodes.get(String.valueOf(reference));
        Bank.Card card = code == null || !code.has("Card") ? null : call.customer().card(code.get("Card").getAsString());
        if (card == null || owner(call.bank, code) != card) {
            throw new Refusal("QRP00002", "No such QR code");
        }
        expire(code);
        return code;
    }

    /** EMVCo tag-length-value: two digits of tag, two of length, then the value. */
    static Map<String, String> tlv(String text) {
        Map<String, String> tags = new LinkedHashMap<>();
        int i = 0;
        while (i + 4 <= text.length()) {
            String tag = text.substring(i, i + 2);
            String length = text.substring(i + 2, i + 4);
            if (!length.matches("\\d\\d") || i + 4 + Integer.parseInt(length) > text.length()) {
                throw new Refusal("QRP00001", "This QR code cannot be paid");
            }
            tags.put(tag, text.substring(i + 4, i + 4 + Integer.parseInt(length)));
            i += 4 + Integer.parseInt(length);
        }
        return tags;
    }

    /** The last tag, 63, holds the CRC-16/CCITT-FALSE of everything before its value. */
    static boolean crcValid(String text) {
        int at = text.lastIndexOf("6304");
        if (at < 0 || at + 8 != text.length()) {
            return false;
        }
        return String.format("%04X", crc(text.substring(0, at + 4))).equalsIgnoreCase(text.substring(at + 4));
    }

    static int crc(String text) {
        int crc = 0xFFFF;
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
