/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the dashboard asks besides its card list: the artwork of the customer's card products
 * (when each last changed, then the images) and whether a card picked from the card list may be
 * blocked.
 */
final class DashboardEndpoints {
    /** The day every product's artwork last changed. */
    static final String ARTWORK_UPDATED = "2024-01-01";

    static void register(BankServer server) {
        server.secured("v1/card/getCardArtworkLastUpdate", DashboardEndpoints::artworkLastUpdate);
        server.secured("v1/card/getCardArtwork", DashboardEndpoints::artwork);
        server.secured("v1/card/verifyLimitBlockCard", DashboardEndpoints::verifyLimitBlockCard);
    }

    /** The asked products that one of the customer's cards is of, with the day their artwork changed. */
    static JsonObject artworkLastUpdate(Call call) {
        JsonArray products = new JsonArray();
        for (String product : askedProducts(call)) {
            products.add(Call.json("ProductId", product, "LastUpdate", ARTWORK_UPDATED));
        }
        return Call.json("ProductId", products);
    }

    /** The image of each asked product that one of the customer's cards is of. */
    static JsonObject artwork(Call call) {
        JsonArray products = new JsonArray();
        for (String product : askedProducts(call)) {
            products.add(Call.json("ProductId", product, "Img", "https://img.example/card/" + product + ".png"));
        }
        return Call.json("ProductId", products, "Status", "0000");
    }

    /** A card blocked for good cannot be picked for blocking again. */
    static JsonObject verifyLimitBlockCard(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        if ("BLOCKED".equals(card.status)) {
            throw new Refusal("CC00090202", "This card is already blocked");
        }
        return Call.json("Status", "0000", "CardNoMask", Ledger.mask(card.number));
    }

    private static java.util.List<String> askedProducts(Call call) {
        java.util.List<String> owned = call.customer().cards.stream().map(c -> c.product.replace(' ', '_')).toList();
        java.util.List<String> asked = new java.util.ArrayList<>();
        JsonElement list = call.data.get("ProductId");
        if (list != null && list.isJsonArray()) {
            for (JsonElement item : list.getAsJsonArray()) {
                JsonElement id = item.isJsonObject() ? item.getAsJsonObject().get("ProductId") : null;
                String product = id == null || id.isJsonNull() ? null : id.getAsString();
                if (product != null && owned.contains(product) && !asked.contains(product)) {
                    asked.add(product);
                }
            }
        }
        return asked;
    }
}
