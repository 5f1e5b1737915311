/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonObject;

/**
 * A refused request. Status 200 answers in the Form envelope with RetMsgCode and RetMessage (plus
 * any extra fields); 400 to 405 answer {"code", "message"}; 500 answers {"RetMsgCode", "RetMessage"}.
 */
public final class Refusal extends RuntimeException {
    final int status;
    final String code;
    final JsonObject extra = new JsonObject();

    public Refusal(String code, String message) {
        this(200, code, message);
    }

    public Refusal(int status, String code, String message) {
        super(message);
        this.status = status;
        this.code = code;
    }

    /** Adds a field to the refusal's FormData. */
    public Refusal with(String name, Object value) {
        Call.put(extra, name, value);
        return this;
    }

    JsonObject body(int status, JsonObject formHead) {
        if (status == 200) {
            JsonObject data = extra.deepCopy();
            data.addProperty("RetMsgCode", code);
            data.addProperty("RetMessage", getMessage());
            return BankServer.form(formHead, data);
        }
        if (status == 500) {
            return Call.json("RetMsgCode", code, "RetMessage", getMessage());
        }
        return Call.json("code", code, "message", getMessage());
    }
}
