/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonObject;

/**
 * Log-in and PINs (LGN-01 to LGN-03, and the PIN steps of ONB-06/ONB-07): PIN and biometric
 * log-in, PIN re-check, forgot PIN, change of the app PIN and of a card's ATM PIN, card PIN check.
 * Wrong PINs count toward a lock: Bank.MAX_PIN_ATTEMPTS for the app PIN, CARD_PIN_ATTEMPTS per card.
 */
final class LoginEndpoints {
    static final int CARD_PIN_ATTEMPTS = 3;

    static void register(BankServer server) {
        server.open("v1/custLogin/loginPin", LoginEndpoints::loginPin);
        server.open("v1/custLogin/loginBio", LoginEndpoints::loginBio);
        server.open("v1/custLogin/forgetPin", LoginEndpoints::forgotPin);
        server.openBare("v1/custLogin/forgetPinSubmit", LoginEndpoints::forgotPinSubmit);
        server.secured("v1/custOps/verifyPin", LoginEndpoints::verifyPin);
        server.secured("v1/custOps/changePinRequest", LoginEndpoints::changePinRequest);
        server.secured("v1/custOps/changePin", LoginEndpoints::changePin);
        server.secured("v1/custOps/changeLanguage", LoginEndpoints::changeLanguage);
        server.secured("v1/card/verifyPin", LoginEndpoints::verifyCardPin);
        server.secured("v1/card/changePinRequest", LoginEndpoints::atmPinRequest);
        server.secured("v1/card/changePin", LoginEndpoints::changeAtmPin);
    }

    /** A wrong PIN is answered, not refused: LoginStatus and LoginAttempts tell the app what to show. */
    static JsonObject loginPin(Call call) {
        Bank.Customer customer = registeredCustomer(call);
        if (customer == null) {
            return loginAnswer(null, "CCUAE00023", "This device is not registered, please register again");
        }
        if (customer.pinLocked()) {
            return loginAnswer(customer, "CCUAE00020", "PIN locked, please reset your PIN");
        }
        if (!call.bank.checkPin(customer, call.secret("Pin"))) {
            int left = Bank.MAX_PIN_ATTEMPTS - customer.pinFailures;
            return loginAnswer(customer, wrongPinCode(left, "CCUAE00020"), wrongPinMessage(left));
        }
        return loggedIn(call, customer);
    }

    /** The token proves the device holds this session's keys (see Crypto.bioToken). */
    static JsonObject loginBio(Call call) {
        Bank.Customer customer = registeredCustomer(call);
        if (customer == null) {
            return loginAnswer(null, "CCUAE00023", "This device is not registered, please register again");
        }
        if (customer.pinLocked()) {
            return loginAnswer(customer, "CCUAE00020", "PIN locked, please reset your PIN");
        }
        if (!call.keys().bioToken(call.deviceId).equals(call.text("AuthToken"))) {
            return loginAnswer(customer, "CCUAE00171", "Biometric log-in failed, please log in with your PIN");
        }
        return loggedIn(call, customer);
    }

    static JsonObject forgotPin(Call call) {
        Bank.Customer customer = call.bank.byCitizen(call.text("CitizenId"));
        if (customer == null) {
            customer = call.bank.byPassport(call.text("CitizenId"));
        }
        if (customer == null) {
            throw new Refusal("CC00090105", "No customer has this ID");
        }
        if (customer.pin == null) {
            return Call.json("Status", "0000", "ReEnroll", "Y", "OtpRefNo", "");
        }
        Bank.Otp otp = call.bank.issueOtp(customer, "FORGOT_PIN");
        return Call.json("Status", "0000", "ReEnroll", "N", "OtpRefNo", otp.ref, "OtpSystemRefNo", otp.systemRef,
                "Email", customer.email, "MobileNo", Bank.maskMobile(customer.mobile));
    }

    /** Sets the new PIN with the token from the forgot-PIN OTP; lifts the lock and logs in. */
    static JsonObject forgotPinSubmit(Call call) {
        Bank.Customer customer = call.bank.authTokens.remove(String.valueOf(call.text("AuthToken")));
        if (customer == null) {
            throw new Refusal("CC00090102", "The PIN reset has expired, please start again");
        }
        String pin = call.secret("Pin");
        if (pin == null || !pin.matches("\\d{6}")) {
            throw new Refusal("CC00090103", "The PIN must be 6 digits");
        }
        customer.pin = pin;
        customer.pinFailures = 0;
        RegistrationEndpoints.bindDevice(call, customer);
        call.startSession(customer);
        return Call.json("Status", "0000");
    }

    static JsonObject verifyPin(Call call) {
        checkAppPin(call, call.secret("Pin"));
        return Call.json("ChangeStatus", "0000");
    }

    /** Checks the old PIN, keeps the new one and sends an OTP to confirm it. */
    static JsonObject changePinRequest(Call call) {
        checkAppPin(call, call.secret("OldPin"));
        String newPin = call.secret("NewPin");
        if (newPin == null || !newPin.matches("\\d{6}")) {
            throw new Refusal("CC00090103", "The PIN must be 6 digits");
        }
        Bank.Customer customer = call.customer();
        customer.pendingPin = newPin;
        Bank.Otp otp = call.bank.issueOtp(customer, "CHANGE_PIN");
        return Call.json("Status", "0000", "OtpRefNo", otp.ref, "OtpSystemRefNo", otp.systemRef,
                "MobileNo", Bank.maskMobile(customer.mobile));
    }

    static JsonObject changePin(Call call) {
        Bank.Otp otp = call.bank.checkOtp(call.text("OtpRefNo"), call.text("OtpCode"), "CHANGE_PIN");
        Bank.Customer customer = call.customer();
        if (otp.customer != customer || customer.pendingPin == null) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please start again");
        }
        customer.pin = customer.pendingPin;
        customer.pendingPin = null;
        return Call.json("ChangeStatus", "0000");
    }

    static JsonObject changeLanguage(Call call) {
        String language = call.text("Language");
        if (!"TH".equalsIgnoreCase(language) && !"EN".equalsIgnoreCase(language)) {
            throw new Refusal("CC00090106", "Unknown language: " + language);
        }
        call.customer().language = language.toUpperCase();
        return new JsonObject();
    }

    static JsonObject verifyCardPin(Call call) {
        Bank.Card card = ownCard(call, call.secret("CardNumber"));
        checkCardPin(card, call.secret("PIN"));
        return Call.json("Status", "0000", "RefPinToken", call.bank.issueAuthToken(call.customer()));
    }

    /** Counts a card PIN try; refuses a wrong one by the tries left, and a locked card. */
    static void checkCardPin(Bank.Card card, String pin) {
        if (card.atmPinFailures >= CARD_PIN_ATTEMPTS) {
            throw new Refusal("CCUAE00444", "Card PIN locked");
        }
        if (card.atmPin == null || !card.atmPin.equals(pin)) {
            card.atmPinFailures++;
            int left = CARD_PIN_ATTEMPTS - card.atmPinFailures;
            throw new Refusal(wrongPinCode(left, "CCUAE00444"), wrongPinMessage(left));
        }
        card.atmPinFailures = 0;
    }

    /** Sends the OTP that confirms an ATM PIN change. */
    static JsonObject atmPinRequest(Call call) {
        ownCard(call, call.secret("CardNo"));
        Bank.Otp otp = call.bank.issueOtp(call.customer(), "ATM_PIN");
        return Call.json("Status", "0000", "OtpRefNo", otp.ref, "OtpSystemRefNo", otp.systemRef,
                "MobileNo", Bank.maskMobile(call.customer().mobile));
    }

    static JsonObject changeAtmPin(Call call) {
        Bank.Card card = ownCard(call, call.secret("CardNumber"));
        String pin = call.secret("NewPINBlock");
        String length = call.text("PinLength");
        if (pin == null || !pin.matches("\\d+") || (length != null && !length.equals(String.valueOf(pin.length())))) {
            throw new Refusal("CC00090107", "The new card PIN is not valid");
        }
        card.atmPin = pin;
        card.atmPinFailures = 0;
        return Call.json("Status", "0000", "TransactionType", "CHANGE_ATM_PIN",
                "TransactionData", Ledger.now(), "RefCode", Crypto.randomKey(10).toUpperCase());
    }

    /** Checks the app PIN of the logged-in customer; refuses a wrong one and counts it. */
    static void checkAppPin(Call call, String pin) {
        Bank.Customer customer = call.customer();
        if (!call.bank.checkPin(customer, pin)) {
            int left = Bank.MAX_PIN_ATTEMPTS - customer.pinFailures;
            throw new Refusal(wrongPinCode(left, "CCUAE00444"), wrongPinMessage(left));
        }
    }

    /** The answer to a wrong PIN by the tries it leaves: the lock code, CCUAE00443 (one left) or CCUAE00022. */
    static String wrongPinCode(int left, String lockedCode) {
        return left <= 0 ? lockedCode : left == 1 ? "CCUAE00443" : "CCUAE00022";
    }

    static String wrongPinMessage(int left) {
        return left <= 0 ? "PIN locked, please contact us" : "Incorrect PIN, " + left + (left == 1 ? " attempt" : " attempts") + " left";
    }

    static Bank.Card ownCard(Call call, String cardNumber) {
        Bank.Card card = cardNumber == null ? null : call.customer().card(cardNumber);
        if (card == null) {
            throw new Refusal("CC00090108", "No such card");
        }
        return card;
    }

    private static Bank.Customer registeredCustomer(Call call) {
        Bank.Customer customer = call.bank.byDevice(call.deviceId);
        return customer == null || customer.pin == null ? null : customer;
    }

    private static JsonObject loggedIn(Call call, Bank.Customer customer) {
        call.startSession(customer);
        return loginAnswer(customer, "0000", "");
    }

    private static JsonObject loginAnswer(Bank.Customer customer, String status, String message) {
        return Call.json("LoginStatus", status, "LoginMessage", message,
                "LoginAttempts", String.valueOf(customer == null ? 0 : customer.pinFailures),
                "ReEnroll", customer == null ? "Y" : "N",
                "CitizenId", customer == null ? null : customer.citizenId,
                "ConsentStatus", customer != null && customer.consentSigned ? "Y" : "N",
                "ConsentVersion", customer == null ? null : customer.consentVersion);
    }
}
