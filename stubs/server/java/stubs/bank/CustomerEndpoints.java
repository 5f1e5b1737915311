/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.List;

/**
 * The customer's own services: OTPs for sensitive steps, alerts, applying for a card and its
 * status, physical cards, income updates.
 */
final class CustomerEndpoints {
    /** The cards the bank offers: code, name, whether a fee applies, whether digital only. */
    private static final List<Object[]> PRODUCTS = List.of(
            new Object[]{"P001", "VISA PLATINUM", false, false},
            new Object[]{"P002", "MASTERCARD TITANIUM", true, false},
            new Object[]{"P003", "DIGITAL CARD", false, true});
    private static final String APPLY_ALERT = "ApplyProductCardStatusUpdate";
    /** The seconds each step of the review of an income update takes (received, considered); system property to change it. */
    static final String INCOME_REVIEW_SECONDS = "stubs.bank.incomeReviewSeconds";

    static void register(BankServer server) {
        server.secured("v1/customer/otp/send", CustomerEndpoints::otpSend);
        server.secured("v1/customer/otp/resend", CustomerEndpoints::otpResend);
        server.secured("v1/customer/otp/verify", CustomerEndpoints::otpVerify);
        server.secured("v1/customer/alert/get", CustomerEndpoints::alertGet);
        server.secured("v1/customer/alert/read", CustomerEndpoints::alertRead);
        server.secured("v1/customer/register/product/list", CustomerEndpoints::productList);
        server.secured("v1/customer/info/get", CustomerEndpoints::info);
        server.secured("v2/customer/register/creditcard/new", CustomerEndpoints::apply);
        server.secured("v1/customer/register/creditcard/status", CustomerEndpoints::applications);
        server.secured("v1/customer/card/collection/get", CustomerEndpoints::collection);
        server.secured("v1/customer/physicalcard/request", CustomerEndpoints::requestPhysical);
        server.secured("v1/customer/physicalcard/activate", CustomerEndpoints::activatePhysical);
        server.secured("v1/customer/income/status", CustomerEndpoints::incomeStatus);
        server.secured("v1/customer/income/update", CustomerEndpoints::incomeUpdate);
        server.secured("upload/customer/income/upload", CustomerEndpoints::incomeUpload);
    }

    /** Sends an OTP for the step named by OtpType; its verification hands out a RefAuthToken. */
    static JsonObject otpSend(Call call) {
        String type = call.text("OtpType");
        if (type == null || type.isEmpty()) {
            throw new Refusal("CC00090120", "OtpType is missing");
        }
        return otpAnswer(call.bank.issueOtp(call.customer(), type));
    }

    static JsonObject otpResend(Call call) {
        Bank.Otp old = call.bank.otps.get(String.valueOf(call.text("OtpRefNo")));
        if (old == null || old.customer != call.customer() || !old.systemRef.equals(call.text("OtpSystemRefNo"))) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please request a new one");
        }
        old.used = true;
        return otpAnswer(call.bank.issueOtp(call.customer(), old.purpose));
    }

    static JsonObject otpVerify(Call call) {
        String ref = String.valueOf(call.text("OtpRefNo"));
        Bank.Otp issued = call.bank.otps.get(ref);
        if (issued == null || issued.customer != call.customer() || !issued.systemRef.equals(call.text("OtpSystemRefNo"))) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please request a new one");
        }
        call.bank.checkOtp(ref, call.text("OtpCode"), issued.purpose);
        return Call.json("Status", "0000", "RefAuthToken", call.bank.issueAuthToken(call.customer()));
    }

    static JsonObject alertGet(Call call) {
        JsonArray alerts = new JsonArray();
        JsonElement groups = call.data.get("GroupId");
        if (groups != null && groups.isJsonArray()) {
            for (JsonElement group : groups.getAsJsonArray()) {
                Boolean read = Ledger.book(call).alertsRead.get(group.getAsString());
                alerts.add(Call.json("GroupId", group.getAsString(), "IsRead", read == null || read ? "Y" : "N"));
            }
        }
        return Call.json("Alerts", alerts);
    }

    static JsonObject alertRead(Call call) {
        Ledger.book(call).alertsRead.replace(String.valueOf(call.text("GroupId")), true);
        return Call.json("Status", "0000");
    }

    static JsonObject productList(Call call) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < PRODUCTS.size(); i++) {
            Object[] product = PRODUCTS.get(i);
            boolean applied = application(call, (String) product[0]) != null;
            list.add(Call.json("Order", i + 1, "ProductCode", product[0], "ProductName", product[1],
                    "DescriptionTH", product[1], "DescriptionEN", product[1], "IsAllowRegister", !applied,
                    "ImageUrl", "https://img.example/" + product[0] + ".png", "Status", applied ? "DT_PROGRESS" : "",
                    "IsRegisterFee", product[2], "IsDigitalCard", product[3], "IsEligible", true,
                    "Descriptions", new JsonArray(), "TermsAndConditions", "Terms of " + product[1]));
        }
        return Call.json("ProductList", list);
    }

    static JsonObject info(Call call) {
        Bank.Customer customer = call.customer();
        String[] names = (customer.name + " ").split(" ", 2);
        return Call.json("FirstnameTH", names[0], "LastnameTH", names[1].trim(), "FirstnameEN", names[0],
                "LastnameEN", names[1].trim(), "Email", customer.email, "MobileNumber", customer.mobile,
                "Address", address(customer));
    }

    /** Files an application; the OTP token of the APPLYCARD step proves the customer asked. */
    static JsonObject apply(Call call) {
        Ledger.spendAuthToken(call, call.text("RefAuthToken"));
        Object[] product = PRODUCTS.stream().filter(p -> p[0].equals(call.text("ProductCode"))).findFirst()
                .orElseThrow(() -> new Refusal("CC00090121", "No such product"));
        if (application(call, (String) product[0]) != null) {
            throw new Refusal("CC00090122", "You have already applied for this card");
        }
        Bank.Customer customer = call.customer();
        String[] names = (customer.name + " ").split(" ", 2);
        JsonObject app = Call.json("AppNo", "APP" + Ledger.ref(), "Status", "DT_PROGRESS", "AppCreate", Ledger.now(),
                "ActDate", null, "ProductCode", product[0], "ProductDesc", product[1], "Firstname", names[0],
                "Lastname", names[1].trim(), "ProductStatusCode", "01", "ResponseCode", "000",
                "ProductName", product[1], "ImageUrl", "https://img.example/" + product[0] + ".png");
        Ledger.book(call).applications.add(app);
        Ledger.book(call).alertsRead.put(APPLY_ALERT, false);
        return Call.json("ProductCode", product[0], "ProductName", product[1], "DescriptionTH", product[1],
                "DescriptionEN", product[1], "IsAllowRegister", false, "ImageUrl", app.get("ImageUrl"),
                "FirstnameTH", names[0], "LastnameTH", names[1].trim(), "FirstnameEN", names[0],
                "LastnameEN", names[1].trim(), "Email", customer.email, "MobileNumber", customer.mobile,
                "RefNo", app.get("AppNo"), "RegisterDateTime", app.get("AppCreate"));
    }

    static JsonObject applications(Call call) {
        JsonArray list = new JsonArray();
        Ledger.book(call).applications.forEach(list::add);
        return Call.json("ProductList", list);
    }

    static JsonObject collection(Call call) {
        Ledger.card(call, call.secret("CardNumber"));
        return Call.json("CardCollectionMethod", "POST", "Address", address(call.customer()),
                "DisplayName", call.customer().name);
    }

    static JsonObject requestPhysical(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNumber"));
        if (card.physical != null) {
            throw new Refusal("CC00090123", "A physical card is already on its way");
        }
        card.physical = "REQUESTED";
        return Call.json("ResponseNumber", Ledger.ref(), "ResponseDateTime", Ledger.now());
    }

    /** Activates a requested physical card when the expiry date printed on it is given. */
    static JsonObject activatePhysical(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNumber"));
        if (!"REQUESTED".equals(card.physical)) {
            throw new Refusal("CC00090124", "No physical card was sent for this card");
        }
        Ledger.checkExpiry(card, call.secret("ExpiryDate"));
        card.physical = "ACTIVE";
        card.status = "ACTIVE";
        return Call.json("ResponseCode", "000", "ResponseNumber", Ledger.ref(), "ResponseDateTime", Ledger.now());
    }

    static JsonObject incomeStatus(Call call) {
        Ledger.card(call, call.secret("CardNumber"));
        JsonArray list = new JsonArray();
        Ledger.book(call).incomeUpdates.forEach(update -> list.add(incomeReview(update)));
        return Call.json("AppStatusList", list, "DisableSubmit", !list.isEmpty(),
                "IsPassport", call.customer().passport != null);
    }

    /** Takes one document of an income update (a multipart form): code 0 when it holds a file, 1 when empty. */
    static JsonObject incomeUpload(Call call) {
        Ledger.card(call, call.secret("CardNumber"));
        boolean hasFile = call.data.has("FileDataSize") && call.data.get("FileDataSize").getAsLong() > 0;
        if (hasFile && call.text("FileName") != null) {
            Ledger.book(call).incomeDocuments.computeIfAbsent(String.valueOf(call.text("ReferenceID")), r -> new HashSet<>())
                    .add(call.text("FileName"));
        }
        return Call.json("Code", hasFile && call.text("FileName") != null ? "0" : "1");
    }

    /** Files an income update; one may be pending at a time. */
    static JsonObject incomeUpdate(Call call) {
        Ledger.card(call, call.secret("CardNumber"));
        List<JsonObject> updates = Ledger.book(call).incomeUpdates;
        if (!updates.isEmpty()) {
            throw new Refusal("CC00090126", "An income update is already being reviewed");
        }
        String ref = Ledger.ref();
        // Complete when every document it names came in under its reference.
        JsonElement files = call.data.get("FileList");
        List<String> named = files == null || !files.isJsonArray() ? List.of()
                : files.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList();
        boolean complete = !named.isEmpty() && Ledger.book(call).incomeDocuments
                .getOrDefault(String.valueOf(call.text("ReferenceID")), new HashSet<>()).containsAll(named);
        updates.add(Call.json("productType", call.text("ProductType"), "AppCreate", Ledger.now(), "Complete", complete));
        return Call.json("ReferenceID", ref, "ResponseNumber", ref, "ResponseDate", Ledger.now());
    }

    /**
     * Where the bank's review of an income update stands: received, then under consideration, then
     * approved when its documents were complete (a new update from 180 days on), else rejected (30 days on).
     */
    private static JsonObject incomeReview(JsonObject update) {
        LocalDateTime filed = LocalDateTime.parse(update.get("AppCreate").getAsString(), Ledger.TIME);
        long step = Integer.getInteger(INCOME_REVIEW_SECONDS, 60), seconds = Duration.between(filed, LocalDateTime.now()).getSeconds();
        boolean approved = update.get("Complete").getAsBoolean();
        boolean decided = seconds >= 2 * step;
        String status = decided ? (approved ? "IN_APPROVED" : "IN_REJECTED") : seconds >= step ? "IN_CONSIDERING" : "IN_RECEIVED";
        return Call.json("productType", update.get("productType"), "status", status, "AppCreate", update.get("AppCreate"),
                "ActDate", decided ? filed.plusSeconds(2 * step).format(Ledger.TIME) : null,
                "ReSubmitDate", decided ? filed.plusDays(approved ? 180 : 30).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")) : null);
    }

    static JsonObject otpAnswer(Bank.Otp otp) {
        return Call.json("Status", "0000", "OtpRefNo", otp.ref, "OtpSystemRefNo", otp.systemRef,
                "MobileNo", Bank.maskMobile(otp.customer.mobile));
    }

    private static JsonObject application(Call call, String productCode) {
        return Ledger.book(call).applications.stream()
                .filter(a -> productCode.equals(a.get("ProductCode").getAsString())).findFirst().orElse(null);
    }

    private static String address(Bank.Customer customer) {
        return "99/1 Example Road, Bangkok 10110 (" + customer.id + ")";
    }
}
