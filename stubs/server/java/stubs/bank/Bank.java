/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The bank's state, in memory: customers with their cards, accounts, coupons and bills; devices
 * with their keys; sessions; OTPs. Seeded with one demo customer who has not yet registered the app.
 * Endpoints read and change it under the server's lock.
 */
public final class Bank {
    public static final int MAX_PIN_ATTEMPTS = 5;
    public static final int MAX_OTP_ATTEMPTS = 3;
    public static final long OTP_LIFETIME_MILLIS = 5 * 60 * 1000;

    public final List<Customer> customers = new ArrayList<>();
    public final Map<String, Otp> otps = new HashMap<>();
    final Map<String, Customer> sessions = new HashMap<>();
    final Map<String, Crypto> devices = new HashMap<>();
    /** RegAuthToken (handed out after an OTP check) -> customer, for register and forgot PIN. */
    final Map<String, Customer> authTokens = new HashMap<>();
    /** RegAuthToken that custReg/register took -> customer, for the app-security update that follows it (LGN-04). */
    final Map<String, Customer> registeredTokens = new HashMap<>();
    /** The mobile number of the SIM in the phone the app runs on, as its operator vouches for it. */
    public String simMobile = "0812345678";
    /** Operator tokens (v1/ocr/getTrueToken) -> the SIM mobile they stand for. */
    final Map<String, String> operatorTokens = new HashMap<>();

    public static final class Customer {
        public String id;
        public String citizenId;
        public String passport;
        public String name;
        public String mobile;
        public String email;
        /** The app PIN; null until the customer registers the app. */
        public String pin;
        public int pinFailures;
        /** The device the app is registered on. */
        public String deviceId;
        public String sessionId;
        public String language = "TH";
        public String consentVersion = "1";
        public boolean consentSigned;
        public boolean biometric;
        /** Agreement ids and consent codes the customer has accepted or answered. */
        public final Set<String> signed = new HashSet<>();
        /** A new PIN waiting for its OTP (v1/custOps/changePinRequest). */
        public String pendingPin;
        public final List<Card> cards = new ArrayList<>();
        public final List<Account> accounts = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Bill> bills = new ArrayList<>();

        public boolean pinLocked() {
            return pinFailures >= MAX_PIN_ATTEMPTS;
        }

        public Card card(String idOrNumber) {
            for (Card card : cards) {
                if (card.id.equals(idOrNumber) || card.number.equals(idOrNumber)) {
                    return card;
                }
            }
            return null;
        }
    }

    public static final class Card {
        public String id;
        public String number;
        /** CREDIT or PROUD (revolving cash card). */
        public String kind;
        public String product;
        public String expiry;
        /** ACTIVE, INACTIVE, TEMP_BLOCKED (card page switch) or BLOCKED. */
        public String status = "ACTIVE";
        public BigDecimal creditLimit;
        /** What the customer owes. */
        public BigDecimal balance;
        public long points;
        public String atmPin;
        public int atmPinFailures;
        public boolean favourite;
        /** A digital (card-less) card, issued with no plastic; its physical card is asked for apart. */
        public boolean digital;
        /** A card issued on the holder's account to someone else (not a main card). */
        public boolean supplementary;
        /** The physical card of a digital card: null (none asked for), REQUESTED (sent, to activate) or ACTIVE. */
        public String physical;
        /** The day the card was blocked for good, and the day a temporary block ends. */
        public LocalDate blockedOn, unblockOn;
        public final List<Txn> statements = new ArrayList<>();
        /** Spending per category this month. */
        public final Map<String, BigDecimal> spending = new LinkedHashMap<>();
        /** Points by the day they expire (spent oldest first), and the points spent, newest last. */
        public final Map<LocalDate, Long> expiring = new TreeMap<>();
        public final List<PointLine> pointHistory = new ArrayList<>();

        public BigDecimal available() {
            return creditLimit.subtract(balance);
        }
    }

    public record Txn(LocalDate date, String description, String category, BigDecimal amount) {
    }

    public record PointLine(LocalDate date, String description, long points) {
    }

    public static final class Account {
        public String bankCode;
        public String bankName;
        public String number;
        public String name;
        /** "SA" savings, "CA" current, as the app's account-type picker names them. */
        public String type = "SA";
    }

    public static final class Coupon {
        public String id;
        public String name;
        public long points;
        public LocalDate expiry;
        public boolean used;
    }

    public static final class Bill {
        public String id;
        public String cardId;
        public LocalDate dueDate;
        public BigDecimal amount;
        public BigDecimal minimum;
        public boolean paid;
    }

    public static final class Otp {
        public String ref;
        public String systemRef;
        public String code;
        public String purpose;
        public Customer customer;
        public long issuedAt;
        public int failures;
        public boolean used;
    }

    Bank() {
        seed();
        seedWithoutEmail();
    }

    public Customer byCitizen(String citizenId) {
        return customers.stream().filter(c -> citizenId != null && citizenId.equals(c.citizenId)).findFirst().orElse(null);
    }

    public Customer byPassport(String passport) {
        return customers.stream().filter(c -> passport != null && passport.equalsIgnoreCase(c.passport)).findFirst().orElse(null);
    }

    public Customer byDevice(String deviceId) {
        return customers.stream().filter(c -> deviceId != null && deviceId.equals(c.deviceId)).findFirst().orElse(null);
    }

    /** A customer unknown to the bank, added at registration. */
    public Customer newCustomer(String citizenId, String passport) {
        Customer customer = new Customer();
        customer.id = "C" + (customers.size() + 1);
        customer.citizenId = citizenId;
        customer.passport = passport;
        customer.name = "New Customer";
        String digits = (citizenId != null ? citizenId : passport).replaceAll("\\D", "") + "00000000";
        customer.mobile = "08" + digits.substring(0, 8);
        customers.add(customer);
        return customer;
    }

    Crypto keys(String deviceId) {
        return devices.computeIfAbsent(String.valueOf(deviceId), id -> new Crypto());
    }

    /** Counts a PIN try: true when it matches (the count starts again), false when wrong or locked. */
    public boolean checkPin(Customer customer, String pin) {
        if (customer.pinLocked()) {
            return false;
        }
        if (customer.pin != null && customer.pin.equals(pin)) {
            customer.pinFailures = 0;
            return true;
        }
        customer.pinFailures++;
        return false;
    }

    /** Issues an OTP to the customer's mobile; the "phone" is this server's log. */
    public Otp issueOtp(Customer customer, String purpose) {
        Otp otp = new Otp();
        otp.ref = Crypto.randomKey(6).toUpperCase();
        otp.systemRef = Crypto.randomKey(12);
        otp.code = Crypto.randomDigits(6);
        otp.purpose = purpose;
        otp.customer = customer;
        otp.issuedAt = System.currentTimeMillis();
        otps.put(otp.ref, otp);
        System.out.println("OTP " + otp.ref + " = " + otp.code + " (" + purpose + ", to " + customer.mobile + ")");
        return otp;
    }

    /** Checks a typed OTP; refuses a wrong, spent, expired or exhausted one. */
    public Otp checkOtp(String ref, String code, String purpose) {
        Otp otp = otps.get(ref);
        if (otp == null || otp.used || !purpose.equals(otp.purpose)
                || System.currentTimeMillis() - otp.issuedAt > OTP_LIFETIME_MILLIS) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please request a new one");
        }
        if (otp.failures >= MAX_OTP_ATTEMPTS) {
            throw new Refusal("CCOTP00010", "Wrong OTP entered too many times");
        }
        if (!otp.code.equals(code)) {
            otp.failures++;
            throw otp.failures >= MAX_OTP_ATTEMPTS
                    ? new Refusal("CCOTP00010", "Wrong OTP entered too many times")
                    : new Refusal("CCOTP00011", "Wrong OTP, please try again");
        }
        otp.used = true;
        return otp;
    }

    String issueAuthToken(Customer customer) {
        String token = Crypto.randomKey(32);
        authTokens.put(token, customer);
        return token;
    }

    /** Masks a mobile number as the app shows it: xxx-xxx-5678. */
    public static String maskMobile(String mobile) {
        return "xxx-xxx-" + mobile.substring(mobile.length() - 4);
    }

    private void seed() {
        Customer demo = new Customer();
        demo.id = "C1";
        demo.citizenId = "1101700230708";
        demo.name = "Demo Customer";
        demo.mobile = "0812345678";
        demo.email = "demo.customer@example.com";
        customers.add(demo);

        Card platinum = card("CARD001", "4550123412341234", "CREDIT", "VISA PLATINUM", "12/28", "150000", "23450.50", 12840);
        platinum.atmPin = "123456";
        // The customer's favourite card (the slide menu's favourite card lists it to unset).
        platinum.favourite = true;
        txn(platinum, 3, "SUPERMARKET BANGKOK", "Food", "1520.00");
        txn(platinum, 5, "AIRLINE TICKET", "Travel", "8900.00");
        txn(platinum, 9, "ONLINE SHOP", "Shopping", "2350.50");
        txn(platinum, 14, "FUEL STATION", "Transport", "1680.00");
        Card titanium = card("CARD002", "5520987698769876", "CREDIT", "MASTERCARD TITANIUM", "07/27", "60000", "5400.00", 3120);
        titanium.atmPin = "432165";
        txn(titanium, 2, "COFFEE SHOP", "Food", "240.00");
        txn(titanium, 11, "ELECTRONICS STORE", "Shopping", "5160.00");
        Card proud = card("CARD003", "6011555566667777", "PROUD", "PROUD CASH CARD", "03/29", "80000", "20000.00", 0);
        proud.atmPin = "999999";
        txn(proud, 20, "CASH WITHDRAWAL", "Cash", "20000.00");
        demo.cards.addAll(List.of(platinum, titanium, proud));
        // A digital card just issued: activated in the app with an OTP.
        Card digital = card("CARD004", "4550777788889999", "CREDIT", "VISA DIGITAL", "09/30", "50000", "0.00", 0);
        digital.digital = true;
        digital.status = "INACTIVE";
        // A digital card in use that has no physical card yet (request one).
        Card shopping = card("CARD005", "5520444455556666", "CREDIT", "MASTERCARD DIGITAL", "05/30", "40000", "1250.00", 860);
        shopping.digital = true;
        txn(shopping, 4, "FOOD DELIVERY", "Food", "1250.00");
        // A digital card whose physical card is on its way (activate it when it comes).
        Card travel = card("CARD006", "4550222233334444", "CREDIT", "VISA SIGNATURE", "11/29", "120000", "3600.00", 2450);
        travel.digital = true;
        travel.physical = "REQUESTED";
        txn(travel, 6, "HOTEL BOOKING", "Travel", "3600.00");
        // A UnionPay card: the customer-presented QR code ("My QR").
        Card unionPay = card("CARD007", "6250946000001234", "CREDIT", "UNIONPAY PLATINUM", "02/29", "70000", "980.00", 540);
        unionPay.atmPin = "246813";
        txn(unionPay, 8, "DEPARTMENT STORE", "Shopping", "980.00");
        // A card its holder blocked for a while; unblocked on the card's block page.
        Card paused = card("CARD008", "5520111122223333", "CREDIT", "MASTERCARD WORLD", "08/28", "90000", "4200.00", 1730);
        paused.atmPin = "135724";
        paused.status = "TEMP_BLOCKED";
        paused.unblockOn = LocalDate.now().plusDays(20);
        txn(paused, 12, "ONLINE SUBSCRIPTION", "Shopping", "4200.00");
        demo.cards.addAll(List.of(digital, shopping, travel, unionPay, paused));

        demo.accounts.add(account("006", "Krungthai Bank", "1234567890", demo.name));
        demo.accounts.add(account("014", "Siam Commercial Bank", "9876543210", demo.name));

        demo.coupons.add(coupon("CP001", "Coffee 50 THB voucher", 500, 60));
        demo.coupons.add(coupon("CP002", "Movie ticket", 1200, 30));

        demo.bills.add(bill("BILL001", platinum, "23450.50", "2345.05", 15));
        demo.bills.add(bill("BILL002", titanium, "5400.00", "540.00", 20));
        seedHistory(demo);
    }

    /** The demo customer's earlier statement cycles (the two months before this one) and each card's expiring and spent points. */
    private static void seedHistory(Customer customer) {
        YearMonth month = YearMonth.now();
        Card platinum = customer.card("CARD001"), titanium = customer.card("CARD002");
        platinum.statements.add(new Txn(month.minusMonths(1).atDay(12), "DEPARTMENT STORE", "Shopping", new BigDecimal("2780.00")));
        platinum.statements.add(new Txn(month.minusMonths(1).atDay(20), "RESTAURANT SILOM", "Food", new BigDecimal("960.00")));
        platinum.statements.add(new Txn(month.minusMonths(2).atDay(8), "PHARMACY", "Health", new BigDecimal("455.00")));
        titanium.statements.add(new Txn(month.minusMonths(1).atDay(15), "BOOK STORE", "Shopping", new BigDecimal("690.00")));
        titanium.statements.add(new Txn(month.minusMonths(2).atDay(5), "TAXI", "Transport", new BigDecimal("320.00")));
        LocalDate yearEnd = month.withMonth(12).atEndOfMonth();
        for (Card card : customer.cards) {
            if (card.points > 0) {
                card.expiring.put(yearEnd, card.points / 10);
                card.expiring.put(yearEnd.plusYears(1), card.points / 4);
                card.pointHistory.add(new PointLine(LocalDate.now().minusDays(47), "Coffee 50 THB e-coupon", 500));
                card.pointHistory.add(new PointLine(LocalDate.now().minusDays(18), "100 THB cashback", 1000));
            }
        }
    }

    /** A second customer, on the same phone's number, for whom the bank holds no e-mail (ONB-17, the statement channel's add-e-mail). */
    private void seedWithoutEmail() {
        Customer plain = new Customer();
        plain.id = "C2";
        plain.citizenId = "3100500123456";
        plain.name = "Second Customer";
        plain.mobile = simMobile;
        customers.add(plain);
        Card classic = card("CARD009", "4550666677778888", "CREDIT", "VISA CLASSIC", "10/29", "30000", "1200.00", 150);
        classic.atmPin = "112233";
        txn(classic, 7, "BOOK STORE", "Shopping", "1200.00");
        plain.cards.add(classic);
    }

    private static Card card(String id, String number, String kind, String product, String expiry,
                             String limit, String balance, long points) {
        Card card = new Card();
        card.id = id;
        card.number = number;
        card.kind = kind;
        card.product = product;
        card.expiry = expiry;
        card.creditLimit = new BigDecimal(limit);
        card.balance = new BigDecimal(balance);
        card.points = points;
        return card;
    }

    private static void txn(Card card, int daysAgo, String description, String category, String amount) {
        BigDecimal value = new BigDecimal(amount);
        card.statements.add(new Txn(LocalDate.now().minusDays(daysAgo), description, category, value));
        card.spending.merge(category, value, BigDecimal::add);
    }

    private static Account account(String code, String name, String number, String holder) {
        Account account = new Account();
        account.bankCode = code;
        account.bankName = name;
        account.number = number;
        account.name = holder;
        return account;
    }

    private static Coupon coupon(String id, String name, long points, int days) {
        Coupon coupon = new Coupon();
        coupon.id = id;
        coupon.name = name;
        coupon.points = points;
        coupon.expiry = LocalDate.now().plusDays(days);
        return coupon;
    }

    private static Bill bill(String id, Card card, String amount, String minimum, int dueInDays) {
        Bill bill = new Bill();
        bill.id = id;
        bill.cardId = card.id;
        bill.amount = new BigDecimal(amount);
        bill.minimum = new BigDecimal(minimum);
        bill.dueDate = LocalDate.now().plusDays(dueInDays);
        return bill;
    }
}
