/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The card details page: account details of a card, its spending by category, its monthly
 * e-statements (as PDF), payment receipts, and the digital card's CVV. All answers are read off
 * the card's limit, balance, bills and statement lines.
 */
final class CardInfoEndpoints {
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd/MM/yy");
    /** How many months of e-statements the app may list. */
    static final int MAX_MONTHS = 6;

    static void register(BankServer server) {
        server.secured("v2/card/getInfo", CardInfoEndpoints::cardInfo);
        server.secured("v1/card/spendingInfo", CardInfoEndpoints::spending);
        server.secured("v1/card/monthlySpendingsInfoList", CardInfoEndpoints::statementMonths);
        server.secured("v1/card/getStatement", CardInfoEndpoints::statement);
        server.secured("v1/receipt/getReceiptList", CardInfoEndpoints::receipts);
        server.secured("v1/receipt/getPdfReceipt", CardInfoEndpoints::receiptPdf);
        server.secured("v2/card/digitalGetCVV", CardInfoEndpoints::cvv);
    }

    /** Limit, usage, available amount and the open bill of a card asked by id ("C") or number ("A"). */
    static JsonObject cardInfo(Call call) {
        String key = "A".equals(call.text("Type")) ? call.secret("AccountId") : call.secret("CardId");
        Bank.Card card = LoginEndpoints.ownCard(call, key);
        Bank.Bill bill = openBill(call, card);
        BigDecimal flexi = InstallmentEndpoints.flexiAmount(call, card);
        JsonObject statement = Call.json(
                "ActualStatementBalance", bill == null ? 0 : bill.amount,
                "FullPaymentAmount", bill == null ? 0 : bill.amount,
                "MinPaymentAmount", bill == null ? 0 : bill.minimum,
                "OutstandingDebt", card.balance, "OutstandingBalance", card.balance,
                "DueDate", bill == null ? "" : bill.dueDate.format(DATE),
                "BillDate", bill == null ? "" : bill.dueDate.minusDays(20).format(DATE),
                "CurrentPeriod", 0, "PendingPayment", 0);
        return Call.json("result", Call.json(
                "CardName", card.product, "CardNo", call.seal(card.number), "CardNoMask", Ledger.mask(card.number),
                "CardType", "CREDIT".equals(card.kind) ? "credit" : "proud",
                "CreditLimit", card.creditLimit, "CreditUsage", card.balance, "AvailableBalance", card.available(),
                "OutstandingDebt", card.balance, "TotalLoan", card.creditLimit, "HolderName", call.customer().name,
                "FlexiAmountDouble", flexi, "FlexiAmount", Ledger.money(flexi), "HaveFlexi", flexi.signum() > 0,
                "LorleMexDouble", LorleMexEndpoints.added(call, card), "LorleMexDate", LorleMexEndpoints.until(call, card),
                "DateToUnblock", card.unblockOn == null ? null : card.unblockOn.format(DATE),
                "HaveTempLine", LorleMexEndpoints.added(call, card).signum() > 0,
                "PerBlockCard", "BLOCKED".equals(card.status), "ProductId", card.product.replace(' ', '_'),
                "Statement", statement));
    }

    /** The card's statement lines grouped by month, newest month first (the app lists the first group). */
    static JsonObject spending(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        Map<YearMonth, JsonArray> groups = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
        card.statements.stream().sorted((a, b) -> b.date().compareTo(a.date())).forEach(txn ->
                groups.computeIfAbsent(YearMonth.from(txn.date()), m -> new JsonArray()).add(Call.json(
                        "Code", txn.category(), "MerchantName", txn.description(), "ThbAmount", txn.amount(),
                        "TransactionDate", txn.date().format(DATE), "CurrencyCode", "THB", "Type", 1)));
        JsonArray answer = new JsonArray();
        int order = 1;
        for (Map.Entry<YearMonth, JsonArray> group : groups.entrySet()) {
            answer.add(Call.json("Label", group.getKey().toString(), "Order", order++, "Items", group.getValue()));
        }
        return Call.json("Status", "0000", "CardNoMask", Ledger.mask(card.number), "Groups", answer,
                "ToggleShow", !groups.isEmpty());
    }

    /** The months (MMYY, oldest first) in which the card has statement lines, within MAX_MONTHS. */
    static JsonObject statementMonths(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        YearMonth oldest = YearMonth.now().minusMonths(MAX_MONTHS - 1);
        TreeSet<YearMonth> months = new TreeSet<>();
        for (Bank.Txn txn : card.statements) {
            YearMonth month = YearMonth.from(txn.date());
            if (!month.isBefore(oldest)) {
                months.add(month);
            }
        }
        JsonArray list = new JsonArray();
        if (!months.isEmpty()) {
            StringBuilder cycles = new StringBuilder();
            months.forEach(m -> cycles.append(m.format(DateTimeFormatter.ofPattern("MMyy"))).append(' '));
            Bank.Bill bill = openBill(call, card);
            list.add(Call.json("LastCycle", cycles.toString().trim(),
                    "BillAmount", bill == null ? "0.00" : Ledger.money(bill.amount),
                    "DueData", bill == null ? "" : bill.dueDate.format(DATE)));
        }
        return Call.json("MaxMonth", MAX_MONTHS, "StatementList", list);
    }

    /** The e-statement of one cycle (yyyyMM) as a Base64 PDF that lists the month's lines and total. */
    static JsonObject statement(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        YearMonth month = cycle(call.text("Cycle"));
        List<String> lines = new ArrayList<>();
        lines.add("E-statement " + card.product + " " + Ledger.mask(card.number));
        lines.add("Cycle " + month);
        BigDecimal total = BigDecimal.ZERO;
        for (Bank.Txn txn : card.statements) {
            if (YearMonth.from(txn.date()).equals(month)) {
                lines.add(txn.date().format(DATE) + "  " + txn.description() + "  " + Ledger.money(txn.amount()));
                total = total.add(txn.amount());
            }
        }
        if (lines.size() == 2) {
            throw new Refusal("CC00090401", "There is no e-statement for this month");
        }
        lines.add("Total " + Ledger.money(total));
        return Call.json("Status", "0000", "CardNoMask", Ledger.mask(card.number),
                "Statement", Base64.getEncoder().encodeToString(pdf(lines)));
    }

    /** Receipts of the bills paid from the card (dID = bill id), newest due date first. */
    static JsonObject receipts(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("accountNumber"));
        JsonArray records = new JsonArray();
        call.customer().bills.stream().filter(b -> b.paid && b.cardId.equals(card.id))
                .sorted((a, b) -> b.dueDate.compareTo(a.dueDate))
                .forEach(b -> records.add(Call.json("dID", b.id, "dDocName", "Receipt " + b.id,
                        "paymentDate", b.dueDate.toString(), "paymentDateFormat", b.dueDate.format(DATE))));
        return Call.json("startRow", "1", "endRow", String.valueOf(records.size()), "pageNumber", "1",
                "numPages", "1", "totalRows", String.valueOf(records.size()),
                "totalDocsProcessed", String.valueOf(records.size()), "records", records);
    }

    static JsonObject receiptPdf(Call call) {
        String id = call.text("dID");
        Bank.Bill bill = call.customer().bills.stream().filter(b -> b.paid && b.id.equals(id)).findFirst()
                .orElseThrow(() -> new Refusal("CC00090402", "No such receipt"));
        List<String> lines = List.of("Payment receipt " + bill.id, "Card " + bill.cardId,
                "Amount " + Ledger.money(bill.amount), "Date " + bill.dueDate.format(DATE));
        return Call.json("fileContent", Base64.getEncoder().encodeToString(pdf(lines)));
    }

    /** The digital card's number, expiry and CVV; needs the RefPinToken of the card PIN check, used once. */
    static JsonObject cvv(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        if (call.bank.authTokens.remove(String.valueOf(call.text("RefPinToken"))) != call.customer()) {
            throw new Refusal("CC00090311", "Please enter the card PIN again");
        }
        if ("BLOCKED".equals(card.status)) {
            throw new Refusal("CC00090111", "This card cannot be used");
        }
        String cvv = String.format("%03d", Math.floorMod((card.number + card.expiry + card.id).hashCode(), 1000));
        return Call.json("CardNumber", call.seal(card.number), "ExpiryDate", call.seal(card.expiry),
                "CVV2", call.seal(cvv), "ValidDatetime", Ledger.now(), "Description", "");
    }

    private static Bank.Bill openBill(Call call, Bank.Card card) {
        return call.customer().bills.stream().filter(b -> !b.paid && b.cardId.equals(card.id))
                .min((a, b) -> a.dueDate.compareTo(b.dueDate)).orElse(null);
    }

    private static YearMonth cycle(String cycle) {
        if (cycle == null || !cycle.matches("\\d{6}")) {
            throw new Refusal("CC00090400", "Cycle must be yyyyMM");
        }
        return YearMonth.of(Integer.parseInt(cycle.substring(0, 4)), Integer.parseInt(cycle.substring(4)));
    }

    /** A one-page PDF (A4, Helvetica 12) with one text line per entry. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 40 800 Td 16 TL\n");
        for (String line : lines) {
            text.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        offsets.forEach(o -> pdf.append(String.format("%010d 00000 n \n", o)));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private CardInfoEndpoints() {
    }
}
