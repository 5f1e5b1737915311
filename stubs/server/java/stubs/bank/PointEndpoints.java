/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

/**
 * Card points (RDM and PTR jobs): redeeming them for cashback or e-coupons, moving them between
 * the customer's cards, and sending them to a partner's membership.
 */
final class PointEndpoints {
    /** The categories (tabs) of what points buy: display mode, name; the screens act on the category's display mode. */
    private static final List<String[]> KINDS = List.of(new String[]{"CASHBACK", "Cashback"}, new String[]{"ECOUPON", "E-coupon"});
    /**
     * What points buy: code, name, display mode, points needed, credit given (cashback), the consent
     * the customer gives before redeeming (the partner's e-coupon shares the customer's details), or null,
     * and the service it pays for (the redeem summary's service type).
     */
    private static final List<Object[]> REWARDS = List.of(
            new Object[]{"CB100", "100 THB cashback", "CASHBACK", 1000, 100, null, "Cashback"},
            new Object[]{"EC50", "Coffee 50 THB e-coupon", "ECOUPON", 500, 0, LaunchEndpoints.PARTNER_CONSENT, "Food and drink"});
    /**
     * Partners points can be sent to: code, name, partner units per 1 card point. The app asks for a
     * partner's details by its name, and looks the member up first for a name starting with MAAI.
     */
    private static final List<Object[]> PARTNERS = List.of(
            new Object[]{"AIRMILES", "Airline miles", 0.5},
            new Object[]{"MAAI", "MAAI points", 1.0});

    static void register(BankServer server) {
        server.secured("v1/point/queryRedeemList", c -> categories(c, REWARDS, KINDS));
        server.secured("v1/point/transferCategory", c -> categories(c, PARTNERS.stream()
                .map(p -> new Object[]{p[0], p[1], "TRANSFER", 1, 0, null}).toList(), List.<String[]>of(new String[]{"TRANSFER", "Transfer"})));
        server.secured("v1/point/queryRedeemDetail", PointEndpoints::reward);
        server.secured("v1/point/transferRequest", PointEndpoints::partner);
        server.secured("v2/point/redeem", PointEndpoints::redeem);
        server.secured("v1/point/transferMember", PointEndpoints::sendToPartner);
        server.secured("v1/point/checkMemberId", PointEndpoints::checkMember);
        server.secured("v1/point/MAAIpoint", c -> Call.json("Response", Call.json("MemberId", memberId(c.customer()))));
        server.secured("v1/point/queryCardList", PointEndpoints::cards);
        server.secured("v1/point/transfer", PointEndpoints::transfer);
    }

    static JsonObject categories(Call call, List<Object[]> items, List<String[]> kinds) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        JsonArray lists = new JsonArray();
        for (String[] kind : kinds) {
            JsonArray subs = new JsonArray();
            for (Object[] item : items) {
                if (item[2].equals(kind[0])) {
                    subs.add(Call.json("Code", item[0], "Name", item[1], "PointOnly", "Y",
                            "FixedPoint", item[3], "RemainPoint", String.valueOf(card.points), "ConsentId", item[5],
                            "MemberName", "TRANSFER".equals(kind[0]) ? call.customer().name : null));
                }
            }
            lists.add(Call.json("DisplayMode", kind[0], "Name", kind[1], "Order", lists.size() + 1,
                    "Image", "https://img.example/points/" + kind[0] + ".png", "RedeemType", kind[0], "SubCategorys", subs));
        }
        return Call.json("AlertMessage", "", "CardNoMask", Ledger.mask(card.number), "Lists", lists,
                "Point", String.valueOf(card.points), "ProductId", call.text("ProductId"), "SrtPoint", String.valueOf(card.points));
    }

    static JsonObject reward(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        JsonObject merchant = Ledger.of(call).qrCodes.get(String.valueOf(call.text("CatCode")));
        if (merchant != null && merchant.has("Points")) {
            // A points merchant's code (QrEndpoints.info): its points pay its price at the bank's rate, 1 point for 1 baht.
            return Call.json("EarningTitle", "Pay with points", "Name", merchant.get("Merchant"),
                    "Image", "https://img.example/points/merchant.png", "CreditUnit", "THB", "Title", "Points to redeem",
                    "Unit", "points", "PartnerPoint", 1.0, "ForeverPoint", 1.0, "PointOnly", "Y", "FixedPoint", merchant.get("Points"),
                    "Point", String.valueOf(card.points), "CardNoMask", Ledger.mask(card.number), "ProductId", call.text("ProductId"));
        }
        Object[] item = find(REWARDS, call.text("CatCode"));
        // No reward asks for money beside its points (FixedCredit, PointOnly); a cashback's credit
        // follows the bank's rate: ForeverPoint card points give PartnerPoint baht.
        boolean cashback = "CASHBACK".equals(item[2]);
        return Call.json("Title", item[1], "Name", item[1], "Image", "https://img.example/points/" + item[0] + ".png",
                "Unit", "points", "PointOnly", "Y", "FixedPoint", item[3], "FixedCredit", 0,
                "CreditUnit", "THB", "PartnerPoint", cashback ? item[4] : null, "ForeverPoint", cashback ? item[3] : null, "Qty", "1", "Point", String.valueOf(card.points), "ProductType", item[2],
                "CardNoMask", Ledger.mask(card.number), "ProductId", call.text("ProductId"), "ShowMemberInput", "N",
                "OptionList", Ledger.array(Call.json("FixedPoint", item[3], "FixedCredit", 0, "CreditUnit", "THB")),
                "Terms", "Points cannot be returned once redeemed.");
    }

    static JsonObject partner(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        Object[] partner = find(PARTNERS, call.text("CatCode"));
        return Call.json("Title", partner[1], "Name", partner[1], "Unit", "points", "PointOnly", "Y", "FixedPoint", 1,
                "PartnerPoint", partner[2], "Point", String.valueOf(card.points), "CardNoMask", Ledger.mask(card.number),
                "ProductId", call.text("ProductId"), "ShowMemberInput", "Y", "MemeberInputMaxLength", 10,
                "MemberInputLabel", "Membership number", "ReceivePointLabel", partner[1] + " received");
    }

    /** Spends the points; an e-coupon reward adds the coupon to the customer's coupons. */
    static JsonObject redeem(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        Ledger.checkExpiry(card, call.secret("ExpDate"));
        Object[] item = find(REWARDS, call.text("CatCode"));
        int qty = Math.max(1, (int) number(call, "Qty"));
        long points = (long) (int) item[3] * qty;
        Ledger.spendPoints(card, points);
        String couponCode = null;
        if ("ECOUPON".equals(item[2])) {
            Bank.Coupon coupon = new Bank.Coupon();
            coupon.id = "CP" + Ledger.ref();
            coupon.name = (String) item[1];
            coupon.points = points;
            coupon.expiry = LocalDate.now().plusDays(90);
            call.customer().coupons.add(coupon);
            couponCode = "KC" + coupon.id;
        } else {
            card.balance = card.balance.subtract(BigDecimal.valueOf((int) item[4] * (long) qty));
        }
        JsonObject done = confirmation(call, card, "REDEEM", points, couponCode, ((int) item[4]) * (double) qty);
        done.addProperty("ProductServiceType", (String) item[6]);
        return done;
    }

    static JsonObject sendToPartner(Call call) {
        Bank.Card card = Ledger.card(call, call.secret("CardNo"));
        find(PARTNERS, call.text("CatCode"));
        if (!validMember(call.text("MemberNo"))) {
            throw new Refusal("PTR00001", "The membership number is not valid");
        }
        long points = (long) number(call, "Point");
        Ledger.spendPoints(card, points);
        return confirmation(call, card, "TRANSFER_MEMBER", points, null, 0);
    }

    static JsonObject checkMember(Call call) {
        if (!validMember(call.text("MemberNo"))) {
            throw new Refusal("PTR00001", "The membership number is not valid");
        }
        return Call.json("Status", "0000");
    }

    static JsonObject cards(Call call) {
        Bank.Card from = Ledger.card(call, call.secret("CardNo"));
        JsonArray list = new JsonArray();
        for (Bank.Card card : call.customer().cards) {
            if (card != from) {
                list.add(Call.json("GroupKey", card.kind.equals(from.kind) ? "1" : "2", "CardNo", call.seal(card.number),
                        "CardNoDisplay", Ledger.mask(card.number), "CardNoMask", Ledger.mask(card.number), "ProductId", card.product,
                        "HolderName", call.customer().name, "CardName", card.product,
                        "PointOutstanding", String.valueOf(card.points), "PointCurrency", "points"));
            }
        }
        return Call.json("RewardPoint", String.valueOf(from.points), "CardLists", list);
    }

    /** Moves points from card A to card B of the same customer. */
    static JsonObject transfer(Call call) {
        Bank.Card from = Ledger.card(call, call.secret("CardNoA"));
        Bank.Card to = Ledger.card(call, call.secret("CardNoB"));
        if (from == to) {
            throw new Refusal("PTR00002", "Choose another card to receive the points");
        }
        long points = (long) number(call, "Point");
        Ledger.spendPoints(from, points);
        to.points += points;
        return Call.json("TransferFromCardType", from.kind, "CardNoA", call.seal(from.number), "CardNoAMask", Ledger.mask(from.number),
                "ProductIdA", from.product, "TransactionType", "POINT_TRANSFER", "PointUsage", points,
                "PointBalance", String.valueOf(from.points), "TypeB", to.kind, "CardNoB", call.seal(to.number),
                "CardNoBMask", Ledger.mask(to.number), "ProductIdB", to.product, "TransactionDate", Ledger.now(), "RefNo", Ledger.ref());
    }

    private static JsonObject confirmation(Call call, Bank.Card card, String type, long points, String couponCode, double credit) {
        return Call.json("CodeType", couponCode == null ? null : Call.json("Qrcode", couponCode, "Barcode", couponCode, "CouponNo", couponCode),
                "CardType", card.kind, "CardNumber", call.seal(card.number), "TransactionType", type,
                "RedeemedPoints", String.valueOf(points), "OutstandingPoints", String.valueOf(card.points),
                "TransactionDate", Ledger.now(), "ReferenceCode", Ledger.ref(), "CardNoMask", Ledger.mask(card.number),
                "ProductId", card.product, "CustomerName", call.customer().name, "CouponCode", couponCode,
                "EcouponReceived", couponCode == null ? 0 : 1, "Credit", credit);
    }

    private static Object[] find(List<Object[]> items, String code) {
        return items.stream().filter(i -> i[0].equals(code) || i[1].equals(code)).findFirst()
                .orElseThrow(() -> new Refusal("RDM00001", "No such reward: " + code));
    }

    private static double number(Call call, String name) {
        String value = call.text(name);
        try {
            return value == null ? 0 : Double.parseDouble(value.replace(",", ""));
        } catch (NumberFormatException e) {
            throw new Refusal("RDM00002", name + " is not a number");
        }
    }

    /** A partner membership number: 10 digits whose last is the Luhn check digit of the others. */
    static boolean validMember(String number) {
        if (number == null || !number.matches("\\d{10}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 10; i++) {
            int digit = number.charAt(9 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        return sum % 10 == 0;
    }

    /** The partner membership of a Thai ID holder, numbered from the ID; none for others. */
    static String memberId(Bank.Customer customer) {
        if (customer.citizenId == null) {
            return "";
        }
        String base = customer.citizenId.substring(customer.citizenId.length() - 9);
        for (int check = 0; check < 10; check++) {
            if (validMember(base + check)) {
                return base + check;
            }
        }
        return "";
    }
}
