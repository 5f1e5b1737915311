/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request as an endpoint sees it: the FormData, the device's keys, the session's customer,
 * and the headers to send back.
 */
public final class Call {
    private static final Gson GSON = new Gson();

    public final Bank bank;
    /** The request's FormData (empty when it had none). */
    public final JsonObject data;
    /** From the headers the app's HeaderInterceptor sets. */
    public final String deviceId;
    public final String lang;
    final String sessionId;
    private final JsonObject formHead;
    final Map<String, String> responseHeaders = new LinkedHashMap<>();
    private Bank.Customer customer;

    Call(Bank bank, Headers headers, JsonObject request) {
        this.bank = bank;
        JsonElement formData = request.get("FormData");
        // A request without the envelope (plain JSON, e.g. v1/ocr/getTrueToken) is its own data.
        this.data = formData != null && formData.isJsonObject() ? formData.getAsJsonObject()
                : request.has("FormHead") ? new JsonObject() : request;
        JsonElement head = request.get("FormHead");
        this.formHead = head != null && head.isJsonObject() ? head.getAsJsonObject() : new JsonObject();
        this.deviceId = headers.getFirst("deviceid");
        this.lang = headers.getFirst("lang");
        this.sessionId = headers.getFirst("sessionid");
    }

    /** The form id the request named, echoed in the answer's FormHead. */
    JsonObject formHead() {
        String id = formHead.has("FormId") ? text(formHead, "FormId") : text(formHead, "FormHeadReq");
        return json("FormId", id);
    }

    void requireSession() {
        Bank.Customer owner = bank.sessions.get(sessionId);
        if (owner == null) {
            throw new Refusal(403, "161005", "Session expired, please log in again");
        }
        if (!sessionId.equals(owner.sessionId)) {
            throw new Refusal(403, "161007", "Logged in on another device");
        }
        customer = owner;
    }

    /** The logged-in customer (secured endpoints only). */
    public Bank.Customer customer() {
        return customer;
    }

    /** The keys of the calling device. */
    public Crypto keys() {
        return bank.keys(deviceId);
    }

    /** A plain field of the FormData, or null. */
    public String text(String name) {
        return text(data, name);
    }

    /** A field that the app encrypted (@Encrypt), decrypted; null when absent. */
    public String secret(String name) {
        String value = text(name);
        return value == null || value.isEmpty() ? value : keys().decrypt(value);
    }

    /** Encrypts a value for a field that the app decrypts (@Decrypt). */
    public String seal(String plain) {
        return plain == null ? null : keys().encrypt(plain);
    }

    /**
     * Opens a new session for the customer and sends its id in the sessionid header. Older
     * sessions of the customer stay known, so their calls are told of the newer log-in.
     */
    public void startSession(Bank.Customer customer) {
        customer.sessionId = Crypto.randomKey(32);
        bank.sessions.put(customer.sessionId, customer);
        responseHeaders.put("sessionid", customer.sessionId);
        this.customer = customer;
    }

    /** Builds a JSON object from name, value pairs; values may be strings, numbers, booleans, JSON or objects. */
    public static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            put(object, (String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    static void put(JsonObject object, String name, Object value) {
        if (value == null) {
            object.add(name, JsonNull.INSTANCE);
        } else if (value instanceof JsonElement element) {
            object.add(name, element);
        } else if (value instanceof String text) {
            object.addProperty(name, text);
        } else if (value instanceof Number number) {
            object.addProperty(name, number);
        } else if (value instanceof Boolean flag) {
            object.addProperty(name, flag);
        } else {
            object.add(name, GSON.toJsonTree(value));
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
