/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Launch and entry (ONB-01, ONB-02, ONB-05, ONB-18): app version and settings, texts, integrity,
 * the device's registration, terms, agreements and consents.
 */
final class LaunchEndpoints {
    static final String LATEST_VERSION = "9.0.27";
    static final String MINIMUM_VERSION = "9.0.0";
    static final String TEXTS_VERSION = "1";
    /** When the current tutorial came out; the app sends when it last showed the tutorial (yyyy-MM-dd HH:mm:ss). */
    static final String TUTORIAL_VERSION = "2024-01-01 00:00:00";
    static final String APP_PACKAGE = "com.zenrifen.app";
    /** The launcher shortcuts the app builds from the version answer (type, English and Thai label). */
    static final JsonArray SHORTCUTS = new JsonArray();
    static {
        for (String[] s : new String[][] {{"PayBill", "Pay bill"}, {"CardInfo", "Card info"}, {"MyCoupon", "My coupons"}}) {
            SHORTCUTS.add(Call.json("type", s[0], "title", s[1], "titleThai", s[1]));
        }
    }

    /** The agreements checkAgreement can ask for, by type: id and title. */
    private static final String[][] AGREEMENTS = {
            {"TC", "TC-3", "Terms and conditions of the app"},
            {"PRIVACY", "PRIVACY-2", "Privacy notice"},
            {"CS", "CS-1", "Customer service terms"},
            {"ANNOUNCEMENT", "ANN-1", "Announcement"},
            {"PAY_KTC_BILL", "PAYBILL-1", "Bill payment terms"},
    };

    /** The consent a partner's reward asks for when it is redeemed (PointEndpoints), not at log in. */
    static final String PARTNER_CONSENT = "PTN01";
    /** The consents a customer is asked for: code, category, subject, type (2 = with questions). */
    private static final String[][] CONSENTS = {
            {"TC01", "T&C", "Updated terms and conditions", "1"},
            {"MKT01", "CONSENT", "Marketing offers", "1"},
            {"DATA01", "CONSENT", "Use of data for better offers", "2"},
            {"ANN01", "ANNOUNCEMENT", "Service announcement", "1"},
            {PARTNER_CONSENT, "CONSENT", "Sharing your name and mobile number with the reward's partner", "1"},
    };

    static void register(BankServer server) {
        server.open("v1/appConfig/version", LaunchEndpoints::checkVersion);
        server.open("v1/appConfig/queryconfig", LaunchEndpoints::appConfigs);
        server.open("v1/appConfig/getDocContent", LaunchEndpoints::appTexts);
        server.open("v1/application/verify", LaunchEndpoints::verifyApplication);
        server.open("v1/custReg/registerByDeviceId", LaunchEndpoints::registeredDevice);
        server.open("v1/terms", LaunchEndpoints::terms);
        server.secured("v1/custLogin/checkAgreement", LaunchEndpoints::checkAgreement);
        server.secured("v1/custLogin/signAgreement", LaunchEndpoints::signAgreement);
        server.secured("v1/ktc/GetConsents", LaunchEndpoints::pendingConsents);
        server.secured("v1/ktc/GetConsent", LaunchEndpoints::consent);
        server.secured("v1/ktc/SaveConsent", LaunchEndpoints::saveConsent);
    }

    static JsonObject checkVersion(Call call) {
        String version = call.text("AppVersion");
        return Call.json(
                "IsMin", version != null && compareVersions(version, MINIMUM_VERSION) < 0 ? "Y" : "N",
                "VersionId", LATEST_VERSION,
                "ShortcutMenu", SHORTCUTS.toString(),
                "TutorialUpdated", call.text("LastTutorial") != null && call.text("LastTutorial").compareTo(TUTORIAL_VERSION) >= 0 ? "N" : "Y",
                "DocMaxVersion", TEXTS_VERSION);
    }

    /** The apps the security check warns about ("W") when the phone carries them: remote-control apps. */
    static final JsonObject RISKY_APPS = Call.json("AppSecurityId", "AS001", "AppId", "com.teamviewer.quicksupport.market",
            "AppName", "TeamViewer QuickSupport", "Os", "android", "AppVersion", "", "Severity", "W", "Version", "1");

    static JsonObject appConfigs(Call call) {
        JsonObject record = Call.json(
                "KtcPromoteUrl", "https://prd.web.example/promotions",
                "KtcPromoteUrlThai", "https://prd.web.example/th/promotions",
                "MaxLoginAttempts", String.valueOf(Bank.MAX_PIN_ATTEMPTS),
                "AppSecurityList", array(RISKY_APPS.deepCopy()));
        return Call.json("Records", array(record));
    }

    /** The language package: texts that replace built-in strings; none are changed here. */
    static JsonObject appTexts(Call call) {
        return Call.json("Model", array(Call.json()));
    }

    static JsonObject verifyApplication(Call call) {
        String token = call.text("Token");
        return Call.json("IsVerify", APP_PACKAGE.equals(call.text("AppPackageName")) && token != null && !token.isEmpty());
    }

    static JsonObject registeredDevice(Call call) {
        Bank.Customer customer = call.bank.byDevice(call.deviceId);
        if (customer == null || customer.pin == null) {
            throw new Refusal("CC00090106", "This device is not registered");
        }
        return Call.json("CitizenId", customer.citizenId);
    }

    static JsonObject terms(Call call) {
        String[] tc = AGREEMENTS[0];
        return Call.json("Records", array(Call.json("TermsAndCondition", content(tc, call.text("Language")))));
    }

    static JsonObject checkAgreement(Call call) {
        Bank.Customer customer = call.customer();
        JsonObject answer = Call.json("LoginStatus", "0000");
        JsonElement types = call.data.get("Type");
        for (String[] agreement : AGREEMENTS) {
            boolean asked = types == null || !types.isJsonArray() || types.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(agreement[0]));
            // The app reads an agreement as one still to accept, except the privacy notice: the privacy screens show it.
            if (asked && ("PRIVACY".equals(agreement[0]) || !customer.signed.contains(agreement[1]))) {
                answer.add(agreement[0], content(agreement, call.text("Language")));
            }
        }
        return answer;
    }

    static JsonObject signAgreement(Call call) {
        Bank.Customer customer = call.customer();
        JsonArray ids = call.data.getAsJsonArray("AgreementId");
        JsonArray flags = call.data.getAsJsonArray("AcceptFlag");
        if (ids == null || flags == null || ids.size() != flags.size()) {
            throw new Refusal("CC00090001", "One accept flag is needed per agreement");
        }
        for (int i = 0; i < ids.size(); i++) {
            if (!ids.get(i).isJsonNull() && "Y".equals(flags.get(i).getAsString())) {
                customer.signed.add(ids.get(i).getAsString());
            }
        }
        if (call.text("ConsentMasterId") != null) {
            customer.consentSigned = true;
        }
        return new JsonObject();
    }

    static JsonObject pendingConsents(Call call) {
        JsonArray consents = new JsonArray();
        for (String[] consent : CONSENTS) {
            if (!call.customer().signed.contains(consent[0]) && !PARTNER_CONSENT.equals(consent[0])) {
                consents.add(Call.json("consentCategory", consent[1], "consentCode", consent[0]));
            }
        }
        return Call.json("responseCode", "100", "responseMessage", "Success", "consents", consents);
    }

    static JsonObject consent(Call call) {
        String[] consent = findConsent(call.text("consentCode"));
        JsonArray questions = new JsonArray();
        if ("2".equals(consent[3])) {
            questions.add(Call.json("questionId", "1", "questionText", "May we use your spending data to suggest offers?"));
            questions.add(Call.json("questionId", "2", "questionText", "May partners contact you with offers?"));
        }
        return Call.json("responseCode", "100", "responseMessage", "Success", "subject", consent[2],
                "htmlContent", "<p>" + consent[2] + " (" + language(call.text("language")) + ")</p>",
                "consentType", Integer.parseInt(consent[3]), "questions", questions);
    }

    static JsonObject saveConsent(Call call) {
        String[] consent = findConsent(call.text("consentCode"));
        String answer = call.text("answer");
        if (answer == null || answer.isEmpty()) {
            throw new Refusal("CC00090002", "An answer is needed");
        }
        call.customer().signed.add(consent[0]);
        return Call.json("responseCode", "100", "responseMessage", "Saved");
    }

    private static String[] findConsent(String code) {
        for (String[] consent : CONSENTS) {
            if (consent[0].equals(code)) {
                return consent;
            }
        }
        throw new Refusal("CC00090003", "No such consent: " + code);
    }

    private static JsonObject content(String[] agreement, String language) {
        return Call.json("AgreementId", agreement[1],
                "Content", "<h3>" + agreement[2] + "</h3><p>Version " + agreement[1] + ", " + language(language) + ".</p>");
    }

    private static String language(String language) {
        return "TH".equalsIgnoreCase(language) ? "Thai" : "English";
    }

    private static JsonArray array(JsonElement... items) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            array.add(item);
        }
        return array;
    }

    /** Compares dotted version numbers part by part. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
