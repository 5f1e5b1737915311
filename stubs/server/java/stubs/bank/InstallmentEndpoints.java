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
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turning a card purchase into monthly installments (INS jobs): which statement lines can be
 * turned, the plans offered, the change itself, and the installments running on a card.
 */
final class InstallmentEndpoints {
    /** The smallest purchase that can be paid in installments. */
    static final BigDecimal MIN = new BigDecimal("3000");
    /** Months offered and the monthly interest rate in percent. */
    private static final Map<Integer, String> RATES = new TreeMap<>(Map.of(3, "0.00", 6, "0.69", 10, "0.79"));

    static void register(BankServer server) {
        server.secured("v1/installment/availableTxn", InstallmentEndpoints::available);
        server.secured("v1/installment/getPlan", InstallmentEndpoints::plans);
        server.secured("v1/installment/flexiInstallment", InstallmentEndpoints::convert);
        server.secured("v1/installment/list", InstallmentEndpoints::list);
        server.secured("v1/installment/detail", InstallmentEndpoints::detail);
    }

    static JsonObject available(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNumber"));
        JsonArray items = new JsonArray();
        for (int i = 0; i < card.statements.size(); i++) {
            Bank.Txn txn = card.statements.get(i);
            if (convertible(call, card, i)) {
                items.add(Call.json("Code", String.valueOf(i), "Label", txn.date().toString(), "MerchantName", txn.description(),
                        "MerchantStateprovince", "Bangkok", "ThbAmount", Ledger.money(txn.amount())));
            }
        }
        return Call.json("CardNoMask", Ledger.mask(card.number), "Items", items);
    }

    static JsonObject plans(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        Bank.Txn txn = txn(call, card, call.text("Code"));
        JsonArray plans = new JsonArray();
        RATES.forEach((months, rate) -> plans.add(Call.json("Label", months + " months", "Month", String.valueOf(months),
                "PayPerMonth", Ledger.money(perMonth(txn.amount(), months)), "Rate", rate, "SpecialOffer", "0.00".equals(rate) ? "Y" : "N")));
        return Call.json("CardNoMask", Ledger.mask(card.number), "Code", call.text("Code"),
                "DisplayTransactionDate", txn.date().toString(), "MerchantCity", "Bangkok", "MerchantName", txn.description(),
                "OriginalCurrency", Call.json("OrigCurrencyAmount", Ledger.money(txn.amount()), "OrigCurrencyCode", "THB"), "Plans", plans,
                "ThbAmount", Ledger.money(txn.amount()));
    }

    static JsonObject convert(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        String code = call.text("Code");
        Bank.Txn txn = txn(call, card, code);
        int months = Integer.parseInt(String.valueOf(call.text("Month")).replaceAll("\\D", "0"));
        if (!RATES.containsKey(months)) {
            throw new Refusal("INS00002", "Installments are offered over " + RATES.keySet() + " months");
        }
        Ledger.book(call).converted.computeIfAbsent(card.id, id -> new ArrayList<>()).add(Integer.valueOf(code));
        BigDecimal perMonth = perMonth(txn.amount(), months);
        BigDecimal total = perMonth.multiply(BigDecimal.valueOf(months));
        String order = "ORD" + Ledger.ref();
        Ledger.book(call).installments.add(Call.json("CardId", card.id, "OrderNumber", order, "OrderLine", "1",
                "Date", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "MerchantName", txn.description(),
                "TotalTerm", String.valueOf(months), "CurrentTerm", "0", "MonthlyInstallment", Ledger.money(perMonth), "Interest", RATES.get(months),
                "Total", Ledger.money(total)));
        return Call.json("Amount", Ledger.money(txn.amount()), "CardName", card.product, "CardNoDisplay", Ledger.mask(card.number),
                "CardNoMask", Ledger.mask(card.number), "CustomerName", call.customer().name, "InterestRate", RATES.get(months),
                "MonthNumbers", String.valueOf(months), "PayPerMonth", Ledger.money(perMonth), "ProductName", card.product,
                "RefNo", order, "Status", "0000", "TotalInterest", Ledger.money(total.subtract(txn.amount())),
                "TotalPayAmount", Ledger.money(total), "TransactionDate", Ledger.now(), "TransactionStatus", "SUCCESS",
                "TransactionType", "FLEXI_INSTALLMENT");
    }

    static JsonObject list(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        JsonArray records = new JsonArray();
        for (JsonObject order : orders(call, card)) {
            records.add(Call.json("CurrentTerm", order.get("CurrentTerm"), "Date", order.get("Date"),
                    "MerchantName", order.get("MerchantName"), "OrderLine", order.get("OrderLine"),
                    "OrderNumber", order.get("OrderNumber"), "RemainingInstallment", remaining(order),
                    "TotalTerm", order.get("TotalTerm")));
        }
        return Call.json("Result", Call.json("Transactions", records), "Status", "0000");
    }

    /** An installment: the day it was made (yyyyMMdd) and the plan's monthly interest rate in percent, as the list and detail screens read them. */
    static JsonObject detail(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        JsonObject order = orders(call, card).stream()
                .filter(o -> o.get("OrderNumber").getAsString().equals(call.text("OrderNumber"))
                        && o.get("OrderLine").getAsString().equals(call.text("OrderLine")))
                .findFirst().orElseThrow(() -> new Refusal("INS00003", "No such installment"));
        return Call.json("Result", Call.json("BilledPeriod", order.get("CurrentTerm"), "Date", order.get("Date"),
                "InstallmentPeriod", order.get("TotalTerm"), "Interest", order.get("Interest"),
                "MerchantName", order.get("MerchantName"), "MonthlyInstallment", order.get("MonthlyInstallment"),
                "RemainingInstallment", remaining(order), "Total", order.get("Total")), "Status", "0000");
    }

    private static boolean convertible(Call call, Bank.Card card, int index) {
        return card.statements.get(index).amount().compareTo(MIN) >= 0
                && !Ledger.book(call).converted.getOrDefault(card.id, List.of()).contains(index);
    }

    private static Bank.Txn txn(Call call, Bank.Card card, String code) {
        int index = code == null || !code.matches("\\d+") ? -1 : Integer.parseInt(code);
        if (index < 0 || index >= card.statements.size() || !convertible(call, card, index)) {
            throw new Refusal("INS00001", "This purchase cannot be paid in installments");
        }
        return card.statements.get(index);
    }

    private static BigDecimal perMonth(BigDecimal amount, int months) {
        BigDecimal interest = amount.multiply(new BigDecimal(RATES.get(months))).multiply(BigDecimal.valueOf(months))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        return amount.add(interest).divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP);
    }

    private static List<JsonObject> orders(Call call, Bank.Card card) {
        return Ledger.book(call).installments.stream().filter(o -> card.id.equals(o.get("CardId").getAsString())).toList();
    }

    /** What the card's running installments still owe (the card info's flexi amount). */
    static BigDecimal flexiAmount(Call call, Bank.Card card) {
        return orders(call, card).stream().map(o -> new BigDecimal(remaining(o))).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static String remaining(JsonObject order) {
        int left = order.get("TotalTerm").getAsInt() - order.get("CurrentTerm").getAsInt();
        return Ledger.money(order.get("MonthlyInstallment").getAsBigDecimal().multiply(BigDecimal.valueOf(left)));
    }
}
