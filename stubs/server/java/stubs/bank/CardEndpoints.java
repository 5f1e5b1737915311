/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

/**
 * The dashboard and the card actions of the card menu: the card list by kind, the coupon count,
 * blocking a card, favourite card, points, and the OTP that guards activating a card. The OTP
 * answers carry the card number sealed, as the app decrypts it (@Decrypt).
 */
final class CardEndpoints {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** Kinds of product on the dashboard: Bank.Card kind, code, title. */
    private static final String[][] KINDS = {
            {"CREDIT", "credit", "Credit card"},
            {"PROUD", "personalloan", "Personal loan"},
    };
    /** The services the bank offers on the Services tab. */
    private static final JsonArray SERVICES = new JsonArray();
    static {
        for (String service : new String[]{"PROMOTION", "USHOP", "MAAI", "REGISTER_CREDITCARD_NEW"}) {
            SERVICES.add(service);
        }
    }

    static void register(BankServer server) {
        server.secured("v2/dashboard/infoNew", CardEndpoints::dashboard);
        server.secured("v1/dashboard/coupon", CardEndpoints::coupons);
        server.secured("v1/card/block", CardEndpoints::block);
        server.secured("v1/card/setFavCard", call -> favourite(call, true));
        server.secured("v1/card/unsetFavCard", call -> favourite(call, false));
        server.secured("v1/point/check", CardEndpoints::points);
        server.secured("v1/cardActive/sendOtp", CardEndpoints::sendOtp);
        server.secured("v1/cardActive/resendOtp", CardEndpoints::resendOtp);
        server.secured("v1/cardActive/verifyOtp", CardEndpoints::verifyOtp);
        server.secured("v1/cardActive/lockOtp", CardEndpoints::lockOtp);
    }

    /** The customer's cards grouped by kind, with the total limit and available amount of each kind. */
    static JsonObject dashboard(Call call) {
        JsonArray types = new JsonArray();
        for (String[] kind : KINDS) {
            List<Bank.Card> cards = call.customer().cards.stream().filter(c -> kind[0].equals(c.kind)).toList();
            if (cards.isEmpty()) {
                continue;
            }
            JsonArray lists = new JsonArray();
            BigDecimal limit = BigDecimal.ZERO;
            BigDecimal available = BigDecimal.ZERO;
            for (Bank.Card card : cards) {
                lists.add(cardJson(call.customer(), card));
                limit = limit.add(card.creditLimit);
                available = available.add(card.available());
            }
            JsonArray groups = new JsonArray();
            groups.add(Call.json("lists", lists, "name", kind[2], "order", 1, "orderName", kind[1], "groupPosition", 0));
            types.add(Call.json("code", kind[1], "name", kind[2], "groups", groups, "listBalanceLabel", "Available",
                    "sum1", Ledger.money(limit), "sum1Label", "Credit limit",
                    "sum2", Ledger.money(available), "sum2Label", "Available"));
        }
        boolean qrCard = call.customer().cards.stream().anyMatch(c -> "CREDIT".equals(c.kind) && "ACTIVE".equals(c.status));
        return Call.json("CardTypes", types, "QrCardNotExists", qrCard ? "N" : "Y", "TelNo", "02-000-0001",
                "WarningMessage", "", "ServiceMenuList", SERVICES.deepCopy());
    }

    static JsonObject cardJson(Bank.Customer customer, Bank.Card card) {
        boolean credit = "CREDIT".equals(card.kind), active = "ACTIVE".equals(card.status);
        // Activated: the card itself (not a card still to activate); its plastic may still wait (physical REQUESTED).
        boolean activated = !"INACTIVE".equals(card.status), plasticWaiting = "REQUESTED".equals(card.physical);
        boolean activatable = !activated || plasticWaiting, locked = SpendingControlEndpoints.activationLocked(card);
        boolean blocked = "BLOCKED".equals(card.status), tempBlocked = "TEMP_BLOCKED".equals(card.status);
        boolean plastic = !card.digital || "ACTIVE".equals(card.physical), points = credit && card.points > 0;
        JsonObject json = Call.json(
                // Activation: what the card banner, the home tab and the activation screens read.
                "isActivated", activated && !plasticWaiting, "activated", activated,
                "isActivatable", activatable, "isEligible", activatable, "isNewCard", plasticWaiting,
                "showOpenButton", activatable, "canOpenNewCard", activatable && !locked, "openedNewCard", activated && !plasticWaiting,
                "isVirtual", card.digital && card.physical == null, "isPhysicalCard", plasticWaiting,
                // A digital card with no physical card may ask for one; one on its way is to be activated.
                "physicalRequestPending", card.digital && card.physical == null && active,
                "showRequestCard", card.digital && card.physical == null && active, "requestStatus", plasticWaiting ? "Y" : null,
                // Blocks: a temporary block is lifted by its holder (unblock), a block for good needs a new card.
                "unblockRequested", tempBlocked, "unblockStatus", tempBlocked ? "Y" : null,
                "unblockDate", card.unblockOn == null ? null : card.unblockOn.format(CardInfoEndpoints.DATE),
                "descriptionValue", card.blockedOn == null ? null : card.blockedOn.format(CardInfoEndpoints.DATE),
                "temporaryCardBlockEnabled", activated && !blocked,
                // The card page's menu and management tab.
                "hasStatement", !card.statements.isEmpty(), "showInfo", active,
                // A card in use (not to activate, not blocked for good) has a monthly statement, which may go by e-mail:
                // the statement channel's cards eligible for the e-statement.
                "isSelected", activated && !blocked,
                "isRedeemable", points, "canTransferPoints", points, "isAvailable", points, "isSelectable", active,
                "cardNoDisplay", Ledger.mask(card.number), "atmPinEnabled", active && plastic,
                "temporaryCreditLimitEnabled", credit && active, "linkGooglePayEligible", credit && active,
                "isTokenEligible", credit && active, "isExpired", expired(card), "isVisible", !blocked,
                // The favourite card: isFavourite names the cards that may be made it (the menu's favourite card lists them), isDefault the one chosen.
                "isDefault", card.favourite,
                "isPrimary", !card.supplementary, "holderName", customer.name, "cardKind", credit ? "credit" : "proud",
                "productType", credit ? "credit" : "proud",
                "fullPayAmount", Ledger.money(card.balance), "fullPayNewValue", Ledger.money(card.balance));
        Call.json("cardId", card.id, "cardNo", card.number, "cardNumber", card.number, "cardNoDecrypt", card.number, "cardNoMask", Ledger.mask(card.number),
                "cardName", card.product, "cardType", "CREDIT".equals(card.kind) ? "credit" : "proud", "productId", card.product.replace(' ', '_'),
                "expiryDate", card.expiry, "creditLimit", Ledger.money(card.creditLimit),
                "availableBalance", Ledger.money(card.available()), "status", card.status,
                "isActive", "ACTIVE".equals(card.status), "isBlocked", "BLOCKED".equals(card.status),
                "isTempBlocked", "TEMP_BLOCKED".equals(card.status), "isPermanentBlocked", "BLOCKED".equals(card.status),
                "expiry", card.expiry.substring(3) + card.expiry.substring(0, 2), "showCvv", "CREDIT".equals(card.kind),
                "isFavourite", activated && !blocked, "isLocked", SpendingControlEndpoints.activationLocked(card),
                "spendingControlEnabled", "CREDIT".equals(card.kind) && "ACTIVE".equals(card.status),
                "permanentCreditLimitEnabled", credit && active, "hasPointsProgram", credit,
                // What the home tab's card page shows and which shortcuts a card allows.
                "isEnabled", "ACTIVE".equals(card.status), "disabledFlag", "ACTIVE".equals(card.status),
                "isPayBillAllowed", card.balance.signum() > 0, "isCashWithdrawalAllowed", active && card.available().signum() > 0,
                "totalValue", Ledger.money(card.balance), "primaryValue", Ledger.money(card.available()),
                // Installments: an active card may pay in installments (a credit card a purchase, a cash card a withdrawal) and a credit card lists its own.
                "makeInstallmentEnabled", credit && active, "viewInstallmentEnabled", credit,
                "installmentAvailable", active, "installmentActive", active, "hasInstallment", credit,
                // QR pay: the scheme a merchant's code is matched on; active credit cards pay codes and points merchants.
                "cardBrand", scheme(card.number), "isQrPayEnabled", credit && active, "isQrForeverEnabled", credit && active,
                "isVerified", active, "point", String.valueOf(card.points),
                // Prepaid top-up: an active cash card tops up the customer's wallet; its detail number is what the inquiry looks up.
                "hasPrepaidTopUp", !credit && active, "detail", credit ? null : Call.json("number", card.number),
                // A cash card shows the money left on it in place of its number.
                "balance", credit ? null : Ledger.money(card.available()))
                .entrySet().forEach(field -> json.add(field.getKey(), field.getValue()));
        return json;
    }

    /** Whether the card's expiry month (MM/YY) has passed. */
    static boolean expired(Bank.Card card) {
        return java.time.YearMonth.of(2000 + Integer.parseInt(card.expiry.substring(3)), Integer.parseInt(card.expiry.substring(0, 2)))
                .isBefore(java.time.YearMonth.now());
    }

    /** The card scheme by the number's first digits, as the QR info answer names them. */
    static String scheme(String number) {
        return number.startsWith("62") ? "unionpay" : number.startsWith("4") ? "visa" : number.startsWith("5") ? "master" : "";
    }

    /** How many unused coupons the customer holds, and how many of them expire soon (the coupon list's rule). */
    static JsonObject coupons(Call call) {
        List<Bank.Coupon> open = call.customer().coupons.stream()
                .filter(c -> !c.used && !c.expiry.isBefore(LocalDate.now())).toList();
        long expiring = open.stream().filter(CouponEndpoints::expiringSoon).count();
        return Call.json("TotalCoupon", open.size(), "Expire", expiring);
    }

    /**
     * Blocks a card for good; the expiry date typed must match the card's. Code "Block" / "UnBlock"
     * (the card page's switch) blocks or releases it for a while instead.
     */
    static JsonObject block(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        String expiry = call.secret("ExpireDate");
        if (expiry != null && !expiry.replace("/", "").equals(card.expiry.replace("/", ""))) {
            throw new Refusal("CC00090201", "The expiry date does not match the card");
        }
        String code = call.text("Code");
        if ("Block".equals(code) || "UnBlock".equals(code)) {
            return tempBlock(card, "Block".equals(code));
        }
        if ("BLOCKED".equals(card.status)) {
            throw new Refusal("CC00090202", "This card is already blocked");
        }
        card.status = "BLOCKED";
        card.blockedOn = LocalDate.now();
        card.unblockOn = null;
        return Call.json("Status", "0000", "TransactionType", "BLOCK_CARD", "CardType", card.kind,
                "CardNumber", Ledger.mask(card.number), "DateToUnblock", null, "TransactionDate", Ledger.now(),
                "RefCode", Ledger.ref(), "CardNoMask", Ledger.mask(card.number), "ProductId", card.product.replace(' ', '_'));
    }

    /** The temporary block of the card page; a card blocked for good stays blocked. Status "000" is what that page reads. */
    static JsonObject tempBlock(Bank.Card card, boolean block) {
        if ("BLOCKED".equals(card.status)) {
            throw new Refusal("CC00090202", "This card is already blocked");
        }
        if (block == "TEMP_BLOCKED".equals(card.status)) {
            throw new Refusal("CC00090203", block ? "This card is already blocked for a while" : "This card is not blocked");
        }
        card.status = block ? "TEMP_BLOCKED" : "ACTIVE";
        card.unblockOn = block ? LocalDate.now().plusDays(30) : null;
        return Call.json("Status", "000", "TransactionType", block ? "TEMP_BLOCK" : "", "CardType", card.kind,
                "CardNumber", Ledger.mask(card.number), "DateToUnblock", block ? card.unblockOn.toString() : null,
                "TransactionDate", Ledger.now(), "RefCode", Ledger.ref(), "CardNoMask", Ledger.mask(card.number),
                "ProductId", card.product.replace(' ', '_'));
    }

    /** Only one card is the favourite: setting one clears the others. */
    static JsonObject favourite(Call call, boolean set) {
        // The app names the card CardNo when it sets the favourite and CardNumber when it unsets it.
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret(set ? "CardNo" : "CardNumber"));
        if (set) {
            call.customer().cards.forEach(c -> c.favourite = false);
        }
        card.favourite = set;
        return Call.json("ResponseCode", "0000", "CardNoMask", Ledger.mask(card.number));
    }

    static JsonObject points(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        JsonArray expiring = new JsonArray(), spent = new JsonArray();
        card.expiring.forEach((day, points) -> {
            if (points > 0) {
                expiring.add(Call.json("Balance", points, "ExpireDate", day.format(DAY), "ExpireDateStr", day.format(DAY)));
            }
        });
        // The history, newest first, under the reward's code; each line's date as yyyyMMdd.
        for (int i = card.pointHistory.size() - 1; i >= 0; i--) {
            Bank.PointLine line = card.pointHistory.get(i);
            spent.add(Call.json("date", line.date().format(DateTimeFormatter.BASIC_ISO_DATE), "Point", String.valueOf(line.points()),
                    "SourceMerchantName", line.description(), "TransactionTime", line.date().format(DAY), "Code", "REDEEM"));
        }
        JsonArray rewards = new JsonArray(), history = new JsonArray();
        rewards.add(Call.json("Code", "KTC_POINT", "name", "Points", "SumPoint", String.valueOf(card.points),
                "PointList", expiring));
        history.add(Call.json("KTC_POINT", spent));
        return Call.json("CardNoMask", Ledger.mask(card.number), "ProductId", card.product.replace(' ', '_'),
                "FunctionInfo", new JsonArray(), "PointHistoryList", history, "RewardsList", rewards);
    }

    /** The OTP that guards activating a card; its purpose names the card. */
    static JsonObject sendOtp(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        return otpAnswer(call, card, call.bank.issueOtp(call.customer(), purpose(call.text("OtpType"), card)));
    }

    static JsonObject resendOtp(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        Bank.Otp old = call.bank.otps.get(String.valueOf(call.text("OtpRefNo")));
        if (old == null || old.customer != call.customer() || !old.purpose.endsWith(":" + card.id)
                || !old.systemRef.equals(call.text("OtpSystemRefNo"))) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please request a new one");
        }
        old.used = true;
        return otpAnswer(call, card, call.bank.issueOtp(call.customer(), old.purpose));
    }

    static JsonObject verifyOtp(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNumber"));
        Bank.Otp sent = call.bank.otps.get(String.valueOf(call.text("OtpRefNo")));
        String purpose = sent == null ? "" : sent.purpose;
        if (!purpose.endsWith(":" + card.id)) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please request a new one");
        }
        call.bank.checkOtp(call.text("OtpRefNo"), call.text("OtpCode"), purpose);
        return Call.json("Status", "0000", "RefAuthToken", call.bank.issueAuthToken(call.customer()),
                "CardNumber", call.seal(card.number));
    }

    /** Whether OTPs for this card and step are locked: its last OTP was typed wrong too often. */
    static JsonObject lockOtp(Call call) {
        Bank.Card card = LoginEndpoints.ownCard(call, call.secret("CardNo"));
        String purpose = purpose(call.text("OtpType"), card);
        boolean locked = call.bank.otps.values().stream()
                .anyMatch(otp -> otp.purpose.equals(purpose) && otp.failures >= Bank.MAX_OTP_ATTEMPTS);
        return Call.json("IsLock", locked);
    }

    private static String purpose(String otpType, Bank.Card card) {
        if (otpType == null || otpType.isEmpty()) {
            throw new Refusal("CC00090120", "OtpType is missing");
        }
        return otpType + ":" + card.id;
    }

    private static JsonObject otpAnswer(Call call, Bank.Card card, Bank.Otp otp) {
        return Call.json("Status", "0000", "OtpRefNo", otp.ref, "OtpSystemRefNo", otp.systemRef,
                "MobileNo", Bank.maskMobile(call.customer().mobile), "CardNumber", call.seal(card.number));
    }
}
