/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The customer's e-coupons (CPN jobs): the list in active, used and expired groups, a coupon's
 * details and the codes to show at the shop, and using a coupon, which can happen once.
 */
final class CouponEndpoints {
    /** A coupon this close to its expiry is about to expire: flagged in the list and counted on the home tab. */
    static final int ALERT_DAYS = 30;

    static void register(BankServer server) {
        server.secured("v1/coupon/querylist", CouponEndpoints::list);
        server.secured("v1/coupon/detail", CouponEndpoints::detail);
        server.secured("v1/coupon/useCoupon", CouponEndpoints::use);
    }

    static JsonObject list(Call call) {
        JsonArray actives = new JsonArray();
        JsonArray used = new JsonArray();
        JsonArray expired = new JsonArray();
        for (Bank.Coupon coupon : call.customer().coupons) {
            if (coupon.used) {
                used.add(item(call, coupon));
            } else if (coupon.expiry.isBefore(LocalDate.now())) {
                expired.add(item(call, coupon));
            } else {
                long days = ChronoUnit.DAYS.between(LocalDate.now(), coupon.expiry);
                actives.add(Call.json("ExpireDay", call.seal(String.valueOf(days)), "Total", 1, "Code", code(coupon),
                        "CouponDetail", Ledger.array(item(call, coupon))));
            }
        }
        return Call.json("Actives", Call.json("TotalActivesNm", actives.size(), "DetailActives", actives),
                "Used", used, "Expired", expired, "Status", "0000");
    }

    static JsonObject detail(Call call) {
        Bank.Coupon coupon = coupon(call);
        return Call.json("CampaignImage", "https://img.example/coupon/" + coupon.id + ".png",
                "DetailView", "<p>" + coupon.name + "</p>", "ConditionView", "<p>Valid until " + coupon.expiry + "</p>",
                "CodeType", Call.json("Qrcode", code(coupon), "Barcode", code(coupon), "CouponNo", code(coupon)));
    }

    static JsonObject use(Call call) {
        Bank.Coupon coupon = coupon(call);
        if (coupon.used) {
            throw new Refusal("CPN00001", "This coupon has already been used");
        }
        if (coupon.expiry.isBefore(LocalDate.now())) {
            throw new Refusal("CPN00002", "This coupon has expired");
        }
        coupon.used = true;
        String ref = Ledger.ref();
        return Call.json("RefId", ref, "RefIdDisplay", ref, "CardNoMask", Ledger.mask(call.customer().cards.get(0).number),
                "Code", code(coupon), "Status", "0000");
    }

    private static Bank.Coupon coupon(Call call) {
        String id = call.text("RefId");
        return call.customer().coupons.stream().filter(c -> c.id.equals(id)).findFirst()
                .orElseThrow(() -> new Refusal("CPN00003", "No such coupon"));
    }

    private static JsonObject item(Call call, Bank.Coupon coupon) {
        boolean expired = coupon.expiry.isBefore(LocalDate.now());
        return Call.json("RefId", coupon.id, "Code", code(coupon), "CardNo", call.seal(call.customer().cards.get(0).number),
                "Format", "01", "MerchantId", "M" + coupon.id, "ExpiryDate", coupon.expiry.toString(),
                "UsedDate", coupon.used ? LocalDate.now().toString() : null, "Name", coupon.name,
                "Desc", coupon.points + " points", "Icon", "https://img.example/coupon/" + coupon.id + "_icon.png",
                "AutoUse", "N", "IsUsed", coupon.used, "IsExpired", expired,
                "IsAlert", expiringSoon(coupon));
    }

    /** The one rule for "expiring soon": unused, not yet expired and at most ALERT_DAYS away. */
    static boolean expiringSoon(Bank.Coupon coupon) {
        return !coupon.used && !coupon.expiry.isBefore(LocalDate.now())
                && ChronoUnit.DAYS.between(LocalDate.now(), coupon.expiry) <= ALERT_DAYS;
    }

    private static String code(Bank.Coupon coupon) {
        return "KC" + coupon.id;
    }
}
