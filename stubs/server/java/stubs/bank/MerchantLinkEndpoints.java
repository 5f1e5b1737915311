/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Linking a card to partner merchants (CLV jobs): the merchants that accept a linked card, the link
 * request, which hands out a push account receipt for the partner's app, and the partner's answer
 * coming back through the app.
 */
final class MerchantLinkEndpoints {
    /** Merchants: token requestor id, name, deep link of their app. */
    private static final List<String[]> MERCHANTS = List.of(
            new String[]{"50110030273", "Example Shop", "exampleshop://link"},
            new String[]{"50110030274", "Example Ride", "exampleride://link"});

    static void register(BankServer server) {
        server.secured("v1/calvavia/getMerchantList", MerchantLinkEndpoints::merchants);
        server.secured("v1/calvavia/connectMerchant", MerchantLinkEndpoints::connect);
        server.secured("v1/calvavia/updateAccountReceiptStatus", MerchantLinkEndpoints::update);
    }

    static JsonObject merchants(Call call) {
        Map<String, String> links = links(call);
        JsonArray list = new JsonArray();
        for (String[] merchant : MERCHANTS) {
            list.add(Call.json("tokenRequestorId", merchant[0], "everProvisioned", links.containsKey(merchant[0]) && links.get(merchant[0]) == null,
                    "name", merchant[1], "consumerFacingEntityName", merchant[1], "tokenRequestorType", "MERCHANT",
                    "walletId", null, "supportsCardHolderAuthentication", false, "supportsTokenConnect", true,
                    "availablePushMethods", Ledger.array(Call.json("type", "ANDROID", "uri", merchant[2])),
                    "mediaContents", Ledger.array(Call.json("type", "image/png", "data", "https://img.example/merchant/" + merchant[0] + ".png",
                            "height", "96", "width", "96"))));
        }
        return Call.json("tokenRequestors", list);
    }

    /** Starts a link: the receipt goes to the merchant's app, which approves or declines it. */
    static JsonObject connect(Call call) {
        Map<String, String> links = links(call);
        String[] merchant = merchant(call.text("tokenRequestorId"));
        String receipt = "PAR" + Ledger.ref();
        links.put(merchant[0], receipt);
        // What the merchant's app receives (another app: the person plays its answer, CLV-05).
        System.out.println("RECEIPT " + receipt + " to " + merchant[1] + " (" + merchant[2] + ")");
        return Call.json("pushAccountReceipts", Ledger.array(Call.json("pushAccountId", merchant[0], "pushAccountReceipt", receipt)),
                "availablePushMethods", Ledger.array(Call.json("type", "ANDROID", "uri", merchant[2])),
                "signature", Crypto.randomKey(32), "tokenRequestorSignatureSupport", false);
    }

    /** The merchant's answer to a receipt: approved makes the link, declined drops it. */
    static JsonObject update(Call call) {
        Map<String, String> links = links(call);
        String receipt = call.text("pushAccountReceipt");
        String merchantId = links.entrySet().stream().filter(e -> receipt != null && receipt.equals(e.getValue()))
                .map(Map.Entry::getKey).findFirst().orElseThrow(() -> new Refusal("CLV00002", "No such link request"));
        JsonElement approved = call.data.get("approveStatus");
        if (approved != null && approved.isJsonPrimitive() && approved.getAsBoolean()) {
            links.put(merchantId, null);
            return Call.json("description", "Linked to " + merchant(merchantId)[1]);
        }
        links.remove(merchantId);
        return Call.json("description", "Link declined");
    }

    /** The links of the customer's card the call names (refuses a card that is not theirs). */
    private static Map<String, String> links(Call call) {
        return Ledger.book(call).links.computeIfAbsent(Ledger.card(call, call.secret("cardNumber")).number, n -> new HashMap<>());
    }

    private static String[] merchant(String id) {
        return MERCHANTS.stream().filter(m -> m[0].equals(id)).findFirst()
                .orElseThrow(() -> new Refusal("CLV00001", "No such merchant"));
    }
}
