/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Cash withdrawal from a card to a bank account (CWL jobs), in one sum or in monthly installments:
 * the accounts the money can go to (saved ones, and ones just found by their number), limits and
 * rates, the withdrawal itself. A withdrawal needs the
 * RefAuthToken of a verified OTP and adds the amount to what the card owes.
 */
final class CashWithdrawalEndpoints {
    /** Bank code -> bank name, the banks money can be sent to. */
    private static final Map<String, String> BANKS = Map.of(
            "002", "Bangkok Bank", "006", "Krungthai Bank", "014", "Siam Commercial Bank");
    /** Months offered for installments, and the monthly interest rate in percent. */
    private static final Map<Integer, String> RATES = Map.of(3, "0.80", 6, "0.80", 10, "0.74");
    private static final BigDecimal MIN = new BigDecimal("1000");
    private static final BigDecimal MIN_INSTALLMENT = new BigDecimal("3000");
    /** Accounts found by checkAccountStatus (the landing's bank tab), which may be paid before they are saved. */
    private static final Map<Ledger.Book, List<Bank.Account>> CHECKED = Collections.synchronizedMap(new WeakHashMap<>());

    static void register(BankServer server) {
        server.secured("v1/cw/available", c -> Call.json("Value", c.customer().cards.isEmpty() ? "N" : "Y"));
        server.secured("v1/cw/getCashWithdrawalConfig", CashWithdrawalEndpoints::config);
        server.secured("v1/cw/getAccounts", CashWithdrawalEndpoints::accounts);
        server.secured("v1/cw/checkAccountStatus", CashWithdrawalEndpoints::checkAccount);
        server.secured("v1/cw/addAccount", CashWithdrawalEndpoints::addAccount);
        server.secured("v1/cw/deleteAccount", CashWithdrawalEndpoints::deleteAccount);
        server.secured("v2/cw/cashWithdrawal", c -> withdraw(c, 0));
        server.secured("v2/cw/cashInstallment", c -> withdraw(c, months(c.text("Month"))));
        server.secured("v1/cw/cashInstallmentRequest", CashWithdrawalEndpoints::rates);
        server.secured("v1/cw/getBankInfo", c -> banks(c, false));
        server.secured("v1/cw/getBankArtwork", c -> banks(c, true));
    }

    static JsonObject config(Call call) {
        String cardType = call.text("CardType");
        BigDecimal max = call.customer().cards.stream().map(Bank.Card::available).max(BigDecimal::compareTo).orElse(BigDecimal.ZERO);
        JsonArray amounts = new JsonArray();
        for (String value : new String[]{"1000", "5000", "10000", "20000"}) {
            amounts.add(Call.json("DisplayAmount", value, "Value", value));
        }
        JsonArray data = new JsonArray();
        JsonArray monthData = new JsonArray();
        data.add(Call.json("CashInstallmentDataId", "CI1", "CashInstallmentCampaignId", "CAMP1", "Max", max, "LastRow", "Y"));
        RATES.forEach((month, rate) -> monthData.add(Call.json("CashInstallmentMonthDataId", "CI1-" + month,
                "CashInstallmentDataId", "CI1", "Month", String.valueOf(month), "Rate", Double.valueOf(rate))));
        JsonArray bankCodes = new JsonArray();
        BANKS.forEach((code, name) -> bankCodes.add(Call.json("BankCode", code, "Value", name, "Type", "BANK",
                "Artwork", artwork(code), "LastUpdate", "2024-01-01")));
        // "FULL" bounds a withdrawal in one sum, "INSTALLMENT" one paid back monthly.
        return Call.json("LimitLists", Ledger.array(Call.json("CashWithdrawalLimitId", "L1", "CardType", cardType,
                        "Type", "FULL", "Max", max, "Min", MIN), Call.json("CashWithdrawalLimitId", "L2", "CardType", cardType,
                        "Type", "INSTALLMENT", "Max", max, "Min", MIN_INSTALLMENT)),
                "Amounts", amounts, "Remark", "Money arrives in the account within a few minutes.",
                "CashInstallmentData", data, "CashInstallmentMonthData", monthData, "BankCodeList", bankCodes);
    }

    static JsonObject accounts(Call call) {
        JsonArray list = new JsonArray();
        List<Bank.Account> accounts = accountsOf(call);
        for (int i = 0; i < accounts.size(); i++) {
            Bank.Account account = accounts.get(i);
            list.add(Call.json("AccountNo", call.seal(account.number), "AccountName", account.name,
                    "AccountType", account.type, "AccountNoDisplay", "XXX-X-X" + account.number.substring(account.number.length() - 4),
                    "BankAccSeqNo", String.valueOf(i + 1), "BankCode", account.bankCode));
        }
        return Call.json("Result", Call.json("Accounts", list));
    }

    /** A new account must be at a known bank; the answer carries the OTP that confirms adding it. */
    static JsonObject checkAccount(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        String number = String.valueOf(call.text("BankAccountNo"));
        if (!BANKS.containsKey(call.text("PayeeBankCode")) || !number.matches("\\d{10,12}")) {
            throw new Refusal("CWL00001", "The account could not be found at this bank");
        }
        if (accountsOf(call).stream().anyMatch(a -> a.number.equals(number))) {
            throw new Refusal("CWL00002", "This account is already saved");
        }
        Bank.Account found = new Bank.Account();
        found.bankCode = call.text("PayeeBankCode");
        found.bankName = BANKS.get(found.bankCode);
        found.number = number;
        found.name = call.customer().name;
        found.type = call.text("BankAccountType");
        CHECKED.computeIfAbsent(Ledger.book(call), b -> new ArrayList<>()).add(found);
        Bank.Otp otp = call.bank.issueOtp(call.customer(), "CW_ADD_ACCOUNT");
        return Call.json("Status", "0000", "RefNo", otp.ref, "PhoneNo", Bank.maskMobile(call.customer().mobile),
                "SystemRefNo", otp.systemRef, "CardNoMask", Ledger.mask(card.number), "CitizenId", call.customer().citizenId);
    }

    static JsonObject addAccount(Call call) {
        Ledger.card(call, call.secret("CardNo"));
        String code = call.text("PayeeBankCode");
        if (!BANKS.containsKey(code)) {
            throw new Refusal("CWL00001", "The account could not be found at this bank");
        }
        Bank.Account account = new Bank.Account();
        account.bankCode = code;
        account.bankName = BANKS.get(code);
        account.number = call.text("BankAccountNo");
        account.name = call.customer().name;
        account.type = call.text("BankAccountType");
        accountsOf(call).add(account);
        return Call.json("Status", "0000");
    }

    static JsonObject deleteAccount(Call call) {
        List<Bank.Account> accounts = accountsOf(call);
        int index = Integer.parseInt(String.valueOf(call.text("BankAccSeqNo")).replaceAll("\\D", "0")) - 1;
        if (index < 0 || index >= accounts.size()) {
            throw new Refusal("CWL00003", "No such saved account");
        }
        accounts.remove(index);
        return Call.json("Status", "0000");
    }

    /** Sends money from the card to one of the saved accounts; months 0 means in one sum. */
    static JsonObject withdraw(Call call, int months) {
        Ledger.spendAuthToken(call, call.text("RefAuthToken"));
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        Ledger.checkExpiry(card, call.secret("ExpMonth") + call.secret("ExpYear"));
        String accountNo = call.text("BankAccountNo");
        List<Bank.Account> known = new ArrayList<>(accountsOf(call));
        known.addAll(CHECKED.getOrDefault(Ledger.book(call), List.of()));
        Bank.Account account = known.stream().filter(a -> a.number.equals(accountNo)).findFirst()
                .orElseThrow(() -> new Refusal("CWL00003", "No such saved account"));
        BigDecimal amount = new BigDecimal(String.valueOf(call.text("Amount")).replace(",", ""));
        BigDecimal least = months == 0 ? MIN : MIN_INSTALLMENT;
        if (amount.compareTo(least) < 0) {
            throw new Refusal("CWL00004", "The least that can be withdrawn is " + Ledger.money(least));
        }
        Ledger.charge(card, amount);
        JsonObject answer = Call.json("Status", "0000", "RefNo", Ledger.ref(), "TranDateTime", Ledger.now(),
                "CardType", card.kind, "CardNoDisplay", Ledger.mask(card.number), "CardNoMask", Ledger.mask(card.number),
                "Amount", Ledger.money(amount), "BankAccountNo", account.number, "AccountName", account.name,
                "AccountType", account.type, "TransType", months == 0 ? "CASH_WITHDRAWAL" : "CASH_INSTALLMENT",
                "ProductID", card.product);
        if (months > 0) {
            BigDecimal interest = amount.multiply(new BigDecimal(RATES.get(months))).multiply(BigDecimal.valueOf(months))
                    .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            BigDecimal total = amount.add(interest);
            String perMonth = Ledger.money(total.divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP));
            answer.addProperty("MonthDisplay", months + " months");
            answer.addProperty("InterestRate", RATES.get(months));
            answer.addProperty("InterestRateDisplay", RATES.get(months) + "%");
            answer.addProperty("PayPerMonth", perMonth);
            answer.addProperty("MonthlyInstallment", perMonth);
            answer.addProperty("TotalPayAmount", Ledger.money(total));
        }
        return answer;
    }

    static JsonObject rates(Call call) {
        JsonArray records = new JsonArray();
        RATES.forEach((month, rate) -> records.add(Call.json("CashInstallmentMonthDataId", "CI1-" + month,
                "CashInstallmentDataId", call.text("CashInstallmentDataId"), "Month", month, "Rate", Double.valueOf(rate),
                "PromotionType", "NORMAL")));
        return Call.json("PageTotCount", "1", "PageNo", "1", "Records", records);
    }

    /** The banks asked for by comma-separated code; unknown codes are left out. */
    static JsonObject banks(Call call, boolean artwork) {
        JsonArray list = new JsonArray();
        for (String code : String.valueOf(call.text("BankCodes")).split(",")) {
            if (BANKS.containsKey(code)) {
                list.add(artwork ? Call.json("BankCode", code, "Artwork", artwork(code))
                        : Call.json("BankCode", code, "LastUpdate", "2024-01-01"));
            }
        }
        return Call.json("BankCodes", list);
    }

    static int months(String month) {
        int months = month == null ? -1 : Integer.parseInt(month.replaceAll("\\D", "0"));
        if (!RATES.containsKey(months)) {
            throw new Refusal("CWL00005", "Installments are offered over " + RATES.keySet() + " months");
        }
        return months;
    }

    private static List<Bank.Account> accountsOf(Call call) {
        Ledger.Book book = Ledger.book(call);
        if (book.cwAccounts == null) {
            book.cwAccounts = new ArrayList<>(call.customer().accounts);
        }
        return book.cwAccounts;
    }

    private static String artwork(String bankCode) {
        return "https://img.example/bank/" + bankCode + ".png";
    }
}
