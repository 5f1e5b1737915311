/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. It listens on 127.0.0.1 only, on a free port, and speaks the app's protocol.
 * Start in a test: String baseUrl = BankServer.start(); ... BankServer.stop();
 * Start beside the app: java -cp <test class path> stubs.bank.BankServer [port]
 */
package stubs.bank;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side: routes each POST path to one endpoint, unwraps the request envelope
 * {"FormHead": {...}, "FormData": {...}} and wraps the answer as
 * {"Form": [{"FormHead": {...}, "FormData": {... "RetMsgCode", "RetMessage"}}]}.
 */
public final class BankServer {

    /** Each domain class registers its endpoints here; add yours to this list. */
    private static final List<Consumer<BankServer>> DOMAINS = List.of(
            KeyExchangeEndpoints::register,
            LaunchEndpoints::register,
            RegistrationEndpoints::register,
            LoginEndpoints::register,
            CardEndpoints::register,
            CardInfoEndpoints::register,
            DashboardEndpoints::register,
            ServiceEndpoints::register,
            CustomerEndpoints::register,
            CashWithdrawalEndpoints::register,
            CouponEndpoints::register,
            InstallmentEndpoints::register,
            PayBillEndpoints::register,
            PointEndpoints::register,
            QrEndpoints::register,
            TopUpEndpoints::register,
            MerchantLinkEndpoints::register,
            SpendingControlEndpoints::register,
            LorleMexEndpoints::register
    );

    /** What an endpoint does: reads the call, changes the bank, returns the answer's FormData. */
    public interface Endpoint {
        JsonObject answer(Call call);
    }

    private record Route(Endpoint endpoint, boolean secured, boolean bare) {
    }

    private static BankServer running;

    final Bank bank = new Bank();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private BankServer(int port) throws IOException {
        DOMAINS.forEach(domain -> domain.accept(this));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a fresh server with a fresh bank and returns its base URL, ending in "/". */
    public static synchronized String start() {
        stop();
        try {
            running = new BankServer(0);
        } catch (IOException e) {
            throw new IllegalStateException("bank server did not start", e);
        }
        return baseUrl();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + running.http.getAddress().getPort() + "/";
    }

    /** The running server's state, for tests. */
    public static synchronized Bank bank() {
        return running.bank;
    }

    /** The code of the OTP issued under this reference, as the customer's phone would show it. */
    public static String otp(String ref) {
        Bank.Otp otp = bank().otps.get(ref);
        return otp == null ? null : otp.code;
    }

    /**
     * A shop's QR reader: hands the bank the code it read off the customer's screen (a shown QR's or
     * barcode's content) to pay AMOUNT baht; returns the code's status or throws the bank's refusal.
     */
    public static String shopReads(String code, String amount) {
        Bank bank = bank();
        synchronized (bank) {
            return QrEndpoints.read(bank, code, new BigDecimal(amount));
        }
    }

    public static void main(String[] args) throws IOException {
        running = new BankServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Bank server listening at " + baseUrl());
    }

    /** An endpoint that needs no session (launch, key exchange, registration, login). */
    public void open(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, false, false));
    }

    /** An endpoint for a logged-in customer: the sessionid header must name a live session. */
    public void secured(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, true, false));
    }

    /** An endpoint whose answer is the bare FormData, without the Form envelope; refusals go as HTTP 400. */
    public void openBare(String path, Endpoint endpoint) {
        routes.put(path, new Route(endpoint, false, true));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Route route = routes.get(path);
        int status = 200;
        JsonElement body;
        Call call = null;
        try {
            if (route == null || !"POST".equals(exchange.getRequestMethod())) {
                throw new Refusal(404, "404", "No such endpoint: " + path);
            }
            JsonObject request = readRequest(exchange);
            call = new Call(bank, exchange.getRequestHeaders(), request);
            synchronized (bank) {
                if (route.secured) {
                    call.requireSession();
                }
                JsonObject data = route.endpoint.answer(call);
                body = route.bare ? success(data) : form(call.formHead(), success(data));
            }
        } catch (Refusal refusal) {
            // A bare answer carries no RetMsgCode the app would read, so its refusal is an HTTP 400.
            status = route != null && route.bare && refusal.status == 200 ? 400 : refusal.status;
            body = refusal.body(status, call == null ? new JsonObject() : call.formHead());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = Call.json("RetMsgCode", "SY00000009", "RetMessage", String.valueOf(e));
        }
        System.out.println("POST " + path + " -> " + status);
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        if (call != null) {
            call.responseHeaders.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The request's JSON. A multipart form (the income document upload) becomes its text parts by
     * name, and for each file part NAMESize, the length of its content.
     */
    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || !type.contains("boundary=")) {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
        JsonObject fields = new JsonObject();
        for (String part : new String(raw, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(split < 0 ? "" : part.substring(0, split));
            if (!name.find()) {
                continue;
            }
            // The content ends with the CRLF that precedes the next boundary.
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            if (part.substring(0, split).contains("filename=")) {
                fields.addProperty(name.group(1) + "Size", content.length());
            } else {
                fields.addProperty(name.group(1),
                        new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static JsonObject success(JsonObject data) {
        if (!data.has("RetMsgCode")) {
            data.addProperty("RetMsgCode", "");
            data.addProperty("RetMessage", "");
        }
        return data;
    }

    static JsonObject form(JsonObject formHead, JsonObject formData) {
        JsonObject form = Call.json("FormHead", formHead, "FormData", formData);
        JsonObject envelope = new JsonObject();
        com.google.gson.JsonArray forms = new com.google.gson.JsonArray();
        forms.add(form);
        envelope.add("Form", forms);
        return envelope;
    }
}
