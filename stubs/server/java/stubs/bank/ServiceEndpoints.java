/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The customer's settings and services: tutorials, announcements, order ids, notification and
 * statement settings, messages to the bank, push notifications, partner tokens, lists of values,
 * the app-security whitelist and the mobile-operator checks of registration.
 */
final class ServiceEndpoints {
    static final String PROMOTION_APP_ID = "PROMOTION_APP_ID";
    static final String[] TUTORIAL_GROUPS = {"TTR_RequestCard", "TTR_ActivateCard"};
    static final int MAX_DUE_DATE = 5;

    /** Message types: code, name, then its subjects as code, name pairs. */
    private static final String[][] MESSAGE_TYPES = {
            {"1", "Card", "1", "Lost or stolen card", "2", "Card limit"},
            {"2", "Payment", "1", "Payment not shown", "2", "Direct debit"},
            {"3", "Other", "1", "Suggestion"},
    };

    /** Lists of values, by group code: item code, English name. */
    private static final Map<String, String[]> LISTS = Map.of(
            "OCCUPATION", new String[]{"01", "Employee", "02", "Business owner", "03", "Freelance"},
            "ORGANIZATION_TYPE", new String[]{"01", "Government", "02", "Private company", "BUSINESS_OWNER", "Business owner"},
            "BUSINESS_TYPE", new String[]{"01", "Retail", "02", "Finance", "03", "Manufacturing"});

    /** What these endpoints keep per customer beside the Bank. */
    static final class Settings {
        final Set<String> tutorialsRead = new LinkedHashSet<>();
        String pushSettingId = Crypto.randomKey(8);
        String spendingOn = "Y";
        String dueDateOn = "N";
        Integer dueDateBefore;
        String noticeOn = "Y";
        String noticePointOn = "N";
        String noticePointMin;
        boolean emailLogAlert;
        /** Until when a newly given e-mail waits for its confirmation (dd/MM/yyyy), as at registration. */
        String emailExpiry;
        /** E-statement by email instead of paper. */
        boolean eStatement;
        String loginMethod = "PIN";
        String whitelist;
        final List<JsonObject> messagesSent = new ArrayList<>();
        final Map<String, JsonObject> notifications = new LinkedHashMap<>();
        int nextOrderId = 1;
    }

    private static final Map<Bank.Customer, Settings> SETTINGS = new WeakHashMap<>();
    /** Per bank: the supplier chosen for a citizen id at registration (v1/ocr/customerFunction). */
    private static final Map<Bank, Map<String, String>> SUPPLIERS = new WeakHashMap<>();

    static void register(BankServer server) {
        server.open("v1/appConfig/queryTutorial", ServiceEndpoints::queryTutorial);
        server.secured("v1/tutorial/get", ServiceEndpoints::tutorials);
        server.secured("v1/tutorial/read", ServiceEndpoints::readTutorial);
        server.secured("v1/announcement/get", ServiceEndpoints::announcements);
        server.secured("v1/data/getRandomOrderId", ServiceEndpoints::randomOrderId);
        server.secured("v1/custOps/getPushSetting", ServiceEndpoints::pushSetting);
        server.secured("v1/custOps/updatePushSetting", ServiceEndpoints::updatePushSetting);
        server.secured("v1/custOps/getEmailNoti", ServiceEndpoints::emailNoti);
        server.secured("v1/custOps/setEmailNoti", ServiceEndpoints::setEmailNoti);
        server.secured("v1/custOps/statementChannel", ServiceEndpoints::statementChannel);
        server.secured("v1/custOps/registerStatement", ServiceEndpoints::registerStatement);
        server.secured("v1/custOps/updateStatementChannel", ServiceEndpoints::updateStatementChannel);
        server.secured("v1/custOps/changeLoginMethod", ServiceEndpoints::changeLoginMethod);
        server.secured("v1/custService/getContact", ServiceEndpoints::contacts);
        server.secured("v1/custService/getMessageType", ServiceEndpoints::messageTypes);
        server.secured("v1/custService/sendMsgToKTC", ServiceEndpoints::sendMessage);
        server.secured("v1/pushNoti/getPush", ServiceEndpoints::notifications);
        server.secured("v1/pushNoti/readPush", ServiceEndpoints::readNotifications);
        server.secured("v1/pushNoti/deletePush", ServiceEndpoints::deleteNotifications);
        server.secured("v1/promo/token", ServiceEndpoints::promotionToken);
        server.secured("v1/googleLink/getOPC", ServiceEndpoints::googlePayOpc);
        server.secured("v1/common/list/group/get", ServiceEndpoints::lists);
        server.secured("v1/app/security/customer/update", ServiceEndpoints::securityUpdate);
        server.open("v1/ocr/checkMobileNumber", ServiceEndpoints::checkMobileNumber);
        server.open("v1/ocr/checkNumberToken", ServiceEndpoints::numberToken);
        server.open("v1/ocr/customerFunction", ServiceEndpoints::customerFunction);
        server.openBare("v1/ocr/getTrueToken", ServiceEndpoints::operatorToken);
    }

    static synchronized Map<String, String> suppliers(Bank bank) {
        return SUPPLIERS.computeIfAbsent(bank, b -> new LinkedHashMap<>());
    }

    static synchronized Settings settings(Bank.Customer customer) {
        return SETTINGS.computeIfAbsent(customer, ServiceEndpoints::seed);
    }

    private static Settings seed(Bank.Customer customer) {
        Settings settings = new Settings();
        notification(settings, "Your statement is ready", "www.example.com/statement shows the statement of this month, as the app does.", 1, "Notice");
        notification(settings, "Points earned", "You earned 120 points from your last spending.", 3, "Privilege");
        return settings;
    }

    /** The inbox sorts by CategoryName; SentDatetime is dd/MM/yyyy HH:mm as the app reads it. */
    private static void notification(Settings settings, String subject, String content, int daysAgo, String category) {
        String id = "N" + (settings.notifications.size() + 1);
        settings.notifications.put(id, Call.json("CustomerNotificationId", id, "Subject", subject,
                "Content", content, "Description", content, "IsRead", "N", "Type", "INFO", "CategoryName", category,
                "SentDatetime", LocalDate.now().minusDays(daysAgo).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy")) + " 09:00",
                "Btn", new JsonArray()));
    }

    static JsonObject queryTutorial(Call call) {
        JsonArray records = new JsonArray();
        String[][] pages = {
                {"See your cards", "All your cards, balances and points in one place."},
                {"Pay and transfer", "Pay your bill, scan QR codes and transfer points."},
                {"Stay safe", "Block a lost card at once and set spending limits."},
        };
        for (int i = 0; i < pages.length; i++) {
            records.add(Call.json("Image", "https://prd.web.example/tutorial/" + (i + 1) + ".png",
                    "Title", pages[i][0], "Content", pages[i][1]));
        }
        return Call.json("Records", records);
    }

    static JsonObject tutorials(Call call) {
        Settings settings = settings(call.customer());
        JsonArray tutorials = new JsonArray();
        for (String group : TUTORIAL_GROUPS) {
            tutorials.add(Call.json("TutorialGroupId", group, "IsRead", settings.tutorialsRead.contains(group) ? "Y" : "N"));
        }
        return Call.json("Tutorials", tutorials);
    }

    static JsonObject readTutorial(Call call) {
        String group = call.text("TutorialGroupId");
        if (!List.of(TUTORIAL_GROUPS).contains(group)) {
            throw new Refusal("CC00090301", "No such tutorial: " + group);
        }
        settings(call.customer()).tutorialsRead.add(group);
        return new JsonObject();
    }

    static JsonObject announcements(Call call) {
        JsonArray list = new JsonArray();
        list.add(Call.json("Start", LocalDate.now().withDayOfMonth(1).toString(),
                "Content", "<p>The app is closed for maintenance on Sunday from 01:00 to 03:00.</p>"));
        return Call.json("Announcement", list);
    }

    static JsonObject randomOrderId(Call call) {
        Settings settings = settings(call.customer());
        return Call.json("RandomOrderId", call.customer().id + "-" + LocalDate.now().toString().replace("-", "")
                + "-" + String.format("%05d", settings.nextOrderId++));
    }

    static JsonObject pushSetting(Call call) {
        Settings s = settings(call.customer());
        return Call.json("CustomerPushSettingId", s.pushSettingId, "NoticeOn", s.noticeOn, "SpendingOn", s.spendingOn,
                "DueDateOn", s.dueDateOn, "DueDateBefore", s.dueDateBefore, "MaxDueDate", String.valueOf(MAX_DUE_DATE),
                "NoticePointOn", s.noticePointOn, "NoticePointMin", s.noticePointMin);
    }

    static JsonObject updatePushSetting(Call call) {
        Settings s = settings(call.customer());
        applyPushSetting(call, s);
        s.noticeOn = flag(call, "NoticeOn", s.noticeOn);
        return Call.json("Status", "0000");
    }

    private static void applyPushSetting(Call call, Settings s) {
        if (!s.pushSettingId.equals(call.text("CustomerPushSettingId"))) {
            throw new Refusal("CC00090302", "These settings were changed elsewhere, please reload them");
        }
        String dueDateOn = flag(call, "DueDateOn", s.dueDateOn);
        String before = call.text("DueDateBefore");
        Integer dueDateBefore = before == null || before.isEmpty() ? null : Integer.valueOf(before);
        if ("Y".equals(dueDateOn) && (dueDateBefore == null || dueDateBefore < 0 || dueDateBefore > MAX_DUE_DATE)) {
            throw new Refusal("CC00090303", "Choose from 0 to " + MAX_DUE_DATE + " days before the due date");
        }
        s.dueDateOn = dueDateOn;
        s.dueDateBefore = "Y".equals(dueDateOn) ? dueDateBefore : null;
        s.spendingOn = flag(call, "SpendingOn", s.spendingOn);
        s.noticePointOn = flag(call, "NoticePointOn", s.noticePointOn);
        s.noticePointMin = call.text("NoticePointMin");
    }

    private static String flag(Call call, String name, String current) {
        String value = call.text(name);
        if (value == null) {
            return current;
        }
        if (!"Y".equals(value) && !"N".equals(value)) {
            throw new Refusal("CC00090304", name + " must be Y or N");
        }
        return value;
    }

    static JsonObject emailNoti(Call call) {
        Bank.Customer customer = call.customer();
        Settings s = settings(customer);
        return Call.json("Status", "0000", "EmailStatus", customer.email == null ? "1" : "2", "EmailLogAlert", s.emailLogAlert,
                "Email", customer.email, "ExpiryDate", s.emailExpiry);
    }

    /** The e-mail alert needs a verified e-mail; the push settings are stored in the same step. */
    static JsonObject setEmailNoti(Call call) {
        Settings s = settings(call.customer());
        String email = call.text("Email");
        if (email != null) {
            // The confirm-e-mail screens send the address alone; this server sends no mail, so it
            // counts as verified.
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Refusal("CC00090305", "The e-mail address is not valid");
            }
            newEmail(call.customer(), email);
            return Call.json("Status", "0000");
        }
        boolean alert = Boolean.parseBoolean(call.text("EmailLogAlert"));
        if (alert && call.customer().email == null) {
            throw new Refusal("CC00090039", "Please verify your e-mail first");
        }
        applyPushSetting(call, s);
        s.noticeOn = flag(call, "NotificationOn", s.noticeOn);
        s.emailLogAlert = alert;
        return Call.json("Status", "0000");
    }

    static JsonObject statementChannel(Call call) {
        Bank.Customer customer = call.customer();
        Settings s = settings(customer);
        return Call.json("EmailStatus", customer.email == null ? "1" : "2", "HardCopy", !s.eStatement,
                "EStatement", String.valueOf(s.eStatement), "Email", customer.email, "ExpiryDate", s.emailExpiry);
    }

    /** Keeps the e-mail that statements go to; this server sends no mail, so it counts as verified. */
    static JsonObject registerStatement(Call call) {
        String email = call.text("Email");
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Refusal("CC00090305", "The e-mail address is not valid");
        }
        newEmail(call.customer(), email);
        settings(call.customer()).eStatement = !Boolean.parseBoolean(call.text("HardCopy"));
        return new JsonObject();
    }

    private static void newEmail(Bank.Customer customer, String email) {
        if (!email.equalsIgnoreCase(customer.email)) {
            settings(customer).emailExpiry = LocalDate.now().plusDays(7).format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        }
        customer.email = email;
    }

    static JsonObject updateStatementChannel(Call call) {
        Settings s = settings(call.customer());
        boolean byEmail = "True".equalsIgnoreCase(call.text("Enable"));
        if (byEmail && call.customer().email == null) {
            throw new Refusal("CC00090306", "Please register an e-mail for statements first");
        }
        s.eStatement = byEmail;
        return Call.json("Status", "0000", "Desc", byEmail ? "E-statement" : "Paper statement");
    }

    static JsonObject changeLoginMethod(Call call) {
        String method = call.text("LoginMethod");
        if (!"PIN".equals(method) && !"Biometric".equals(method)) {
            throw new Refusal("CC00090307", "Unknown log-in method: " + method);
        }
        settings(call.customer()).loginMethod = method;
        call.customer().biometric = "Biometric".equals(method);
        return new JsonObject();
    }

    /** One number per kind of product the customer holds. */
    static JsonObject contacts(Call call) {
        JsonArray contacts = new JsonArray();
        contacts.add(Call.json("PhoneNumber", "02-000-0001", "ProductIdList", products(call, "CREDIT"), "Order", 1));
        contacts.add(Call.json("PhoneNumber", "02-000-0002", "ProductIdList", products(call, "PROUD"), "Order", 2));
        return Call.json("Contact", contacts);
    }

    /** The customer's product ids of one kind, as the card list gives them (productId: the product name, '_' for spaces). */
    private static String products(Call call, String kind) {
        return String.join(",", call.customer().cards.stream().filter(c -> kind.equals(c.kind)).map(c -> c.product.replace(' ', '_')).toList());
    }

    static JsonObject messageTypes(Call call) {
        JsonArray types = new JsonArray();
        for (String[] type : MESSAGE_TYPES) {
            JsonArray subjects = new JsonArray();
            for (int i = 2; i < type.length; i += 2) {
                subjects.add(Call.json("ContactSubjectId", type[0] + "-" + type[i], "Code", Integer.parseInt(type[i]), "Name", type[i + 1]));
            }
            types.add(Call.json("ContactTypeId", type[0], "Code", Integer.parseInt(type[0]), "Name", type[1], "Subject", subjects));
        }
        return Call.json("Type", types);
    }

    static JsonObject sendMessage(Call call) {
        String typeName = call.text("MsgType");
        String subject = call.text("MsgSubject");
        String[] type = null;
        for (String[] candidate : MESSAGE_TYPES) {
            if (candidate[1].equals(typeName)) {
                type = candidate;
            }
        }
        boolean subjectKnown = false;
        for (int i = 3; type != null && i < type.length; i += 2) {
            subjectKnown |= type[i].equals(subject);
        }
        if (!subjectKnown) {
            throw new Refusal("CC00090308", "Choose a message type and subject");
        }
        String content = call.text("MsgContent");
        if (content == null || content.isBlank()) {
            throw new Refusal("CC00090309", "Please write your message");
        }
        settings(call.customer()).messagesSent.add(call.data.deepCopy());
        return new JsonObject();
    }

    static JsonObject notifications(Call call) {
        JsonArray list = new JsonArray();
        settings(call.customer()).notifications.values().forEach(list::add);
        return Call.json("Status", "0000", "Message", list);
    }

    static JsonObject readNotifications(Call call) {
        Settings s = settings(call.customer());
        for (String id : ids(call, s)) {
            s.notifications.get(id).addProperty("IsRead", "Y");
        }
        return Call.json("Status", "0000");
    }

    static JsonObject deleteNotifications(Call call) {
        Settings s = settings(call.customer());
        ids(call, s).forEach(s.notifications::remove);
        return Call.json("Status", "0000");
    }

    /** The notification ids of the request; refuses one the customer does not have. */
    private static List<String> ids(Call call, Settings s) {
        List<String> ids = new ArrayList<>();
        JsonElement list = call.data.get("CustomerNotificationId");
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
        }
        for (String id : ids) {
            if (!s.notifications.containsKey(id)) {
                throw new Refusal("CC00090019", "No such notification: " + id);
            }
        }
        return ids;
    }

    static JsonObject promotionToken(Call call) {
        if (!PROMOTION_APP_ID.equals(call.text("AppId"))) {
            throw new Refusal("CC00090310", "Unknown partner app");
        }
        return Call.json("Token", Crypto.randomKey(32));
    }

    /** The card's opaque payment card for the phone's wallet (the card page's Link card asks no card PIN). */
    static JsonObject googlePayOpc(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.text("CardNumber"));
        if (!"ACTIVE".equals(card.status)) {
            throw new Refusal("CC00090111", "This card cannot be used");
        }
        return Call.json("OPC", Crypto.randomKey(24), "Description", "Add " + card.product + " to Google Pay");
    }

    static JsonObject lists(Call call) {
        JsonArray groups = new JsonArray();
        JsonElement asked = call.data.get("List");
        if (asked == null || !asked.isJsonArray()) {
            throw new Refusal("CC00090312", "List names the groups to read");
        }
        for (JsonElement code : asked.getAsJsonArray()) {
            String[] values = LISTS.get(code.getAsString());
            if (values == null) {
                continue;
            }
            JsonArray items = new JsonArray();
            // A business type belongs to an organization type: the app offers those whose parent is the chosen organization's value (its code).
            String[] parents = code.getAsString().equals("BUSINESS_TYPE") ? LISTS.get("ORGANIZATION_TYPE") : new String[]{code.getAsString(), null};
            for (int p = 0; p < parents.length; p += 2) {
                for (int i = 0; i < values.length; i += 2) {
                    items.add(Call.json("Code", values[i], "Parent", parents[p], "ID", items.size() + 1, "Order", i / 2 + 1,
                            "Value", values[i], "DisplayNameTH", values[i + 1], "DisplayNameEN", values[i + 1]));
                }
            }
            groups.add(Call.json("Code", code.getAsString(), "Items", items, "Parent", null));
        }
        return Call.json("List", Call.json("Groups", groups));
    }

    /** Stores the apps the customer allowed, proven by the token of a verified OTP; at registration, by the one custReg/register took. */
    static JsonObject securityUpdate(Call call) {
        Map<String, Bank.Customer> tokens = "REGISTER".equals(call.text("ServiceCode")) ? call.bank.registeredTokens : call.bank.authTokens;
        if (tokens.remove(String.valueOf(call.text("AuthOTPToken"))) != call.customer()) {
            throw new Refusal("CCOTP00004", "The OTP check has expired, please request a new OTP");
        }
        settings(call.customer()).whitelist = Boolean.parseBoolean(call.text("Registered")) ? call.text("Version") : null;
        return new JsonObject();
    }

    /** The operator confirms the number (or the SIM its token stands for) when it is the id holder's mobile. */
    static JsonObject checkMobileNumber(Call call) {
        String id = call.secret("idNumber");
        Bank.Customer customer = call.bank.byCitizen(id) != null ? call.bank.byCitizen(id) : call.bank.byPassport(id);
        String token = String.valueOf(call.text("token"));
        String mobile = call.bank.operatorTokens.getOrDefault(token, token.replaceAll("\\D", ""));
        return Call.json("response", Call.json("checkResult", customer != null && customer.mobile.equals(mobile)));
    }

    /** What the operator sign-in page needs; the values are sealed for the device. */
    static JsonObject numberToken(Call call) {
        JsonArray groups = new JsonArray();
        groups.add(Call.json("key", "kindex", "value", call.seal(Crypto.randomKey(8))));
        groups.add(Call.json("key", "type", "value", call.seal(String.valueOf(call.text("type")))));
        return Call.json("groups", groups);
    }

    static JsonObject customerFunction(Call call) {
        String citizenId = call.secret("citizenId");
        String supplier = call.text("supplier");
        if (citizenId == null || supplier == null) {
            throw new Refusal("CC00090313", "citizenId and supplier are needed");
        }
        suppliers(call.bank).put(citizenId, supplier);
        return new JsonObject();
    }

    /** The operator's sign-in answer (plain JSON): a token for the kindex that stands for the SIM's mobile. */
    static JsonObject operatorToken(Call call) {
        String kindex = call.text("kindex");
        if (kindex == null || kindex.isEmpty() || call.text("info") == null) {
            throw new Refusal(400, "400", "kindex and info are needed");
        }
        String token = Crypto.randomKey(32);
        call.bank.operatorTokens.put(token, call.bank.simMobile);
        return Call.json("result", token);
    }
}
