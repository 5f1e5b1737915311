/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Registration of the app (ONB-06, ONB-07, ONB-17): check the citizen id or passport, send an
 * OTP to the mobile on file, check the OTP, set the PIN and bind the device. An id the bank does
 * not know becomes a new customer.
 */
final class RegistrationEndpoints {
    /** The OTP purposes that v1/custReg/registerVerifyOtp checks. */
    static final java.util.Set<String> VERIFIED_HERE = java.util.Set.of("REGISTER", "FORGOT_PIN", "ATM_PIN", "CW_ADD_ACCOUNT");

    static void register(BankServer server) {
        server.open("v1/custReg/checkCitizenRegister", call -> check(call, "CitizenId"));
        server.open("v1/custReg/checkPassportRegister", call -> check(call, "Passport"));
        server.open("v1/custReg/citizenRegister", call -> start(call, "CitizenId"));
        server.open("v1/custReg/passportRegister", call -> start(call, "Passport"));
        server.open("v1/custReg/resendRegisterOtp", RegistrationEndpoints::resendOtp);
        server.open("v1/custReg/registerVerifyOtp", RegistrationEndpoints::verifyOtp);
        server.open("v1/custReg/register", RegistrationEndpoints::registerApp);
        server.secured("v1/custReg/confirmEmail", RegistrationEndpoints::confirmEmail);
    }

    /** Refuses an id whose app is registered on another device. */
    static JsonObject check(Call call, String idField) {
        String id = call.text(idField);
        if (id == null || id.isBlank()) {
            throw new Refusal("CC00090101", "Please enter your " + (idField.equals("Passport") ? "passport number" : "citizen ID"));
        }
        Bank.Customer customer = find(call, idField, id);
        if (customer != null && customer.pin != null && customer.deviceId != null && !customer.deviceId.equals(call.deviceId)) {
            throw new Refusal("CC00090204", "This ID is registered on another device");
        }
        return Call.json("Status", "0000", idField, id);
    }

    /** Sends the registration OTP. */
    static JsonObject start(Call call, String idField) {
        String id = call.text(idField);
        if (id == null || id.isBlank()) {
            throw new Refusal("CC00090101", "Please enter your ID");
        }
        Bank.Customer customer = find(call, idField, id);
        if (customer == null) {
            customer = idField.equals("Passport") ? call.bank.newCustomer(null, id) : call.bank.newCustomer(id, null);
        }
        Bank.Otp otp = call.bank.issueOtp(customer, "REGISTER");
        return Call.json("Status", "0000", "CitizenId", customer.citizenId, "Passport", customer.passport,
                "OtpRefNo", otp.ref, "OtpSystemRefNo", otp.systemRef, "MobileNo", Bank.maskMobile(customer.mobile));
    }

    /** A new OTP in place of the one named; the old one no longer works. */
    static JsonObject resendOtp(Call call) {
        Bank.Otp old = call.bank.otps.get(call.text("OtpRefNo"));
        if (old == null || old.used) {
            throw new Refusal("CCOTP00004", "This OTP has expired, please start again");
        }
        old.used = true;
        Bank.Otp otp = call.bank.issueOtp(old.customer, old.purpose);
        return Call.json("Status", "0000", "OtpRefNo", otp.ref, "OtpSystemRefNo", otp.systemRef,
                "CitizenId", otp.customer.citizenId, "Passport", otp.customer.passport);
    }

    /**
     * Checks the OTP of registration or forgot PIN, and the OTPs of the flows that the app checks
     * through this endpoint too (ATM PIN change, adding a withdrawal account), and hands out the
     * token that sets the PIN.
     */
    static JsonObject verifyOtp(Call call) {
        String ref = call.text("OtpRefNo");
        Bank.Otp issued = call.bank.otps.get(ref);
        String purpose = issued != null && VERIFIED_HERE.contains(issued.purpose) ? issued.purpose : "REGISTER";
        Bank.Otp otp = call.bank.checkOtp(ref, call.text("OtpCode"), purpose);
        Bank.Customer customer = otp.customer;
        return Call.json("Status", "0000", "RegAuthToken", call.bank.issueAuthToken(customer),
                "Email", customer.email, "CitizenId", customer.citizenId, "Passport", customer.passport);
    }

    /** Sets the PIN, binds this device and logs the customer in. */
    static JsonObject registerApp(Call call) {
        String token = String.valueOf(call.text("RegAuthToken"));
        Bank.Customer customer = call.bank.authTokens.remove(token);
        String id = call.text("CitizenId");
        if (customer == null || (id != null && !id.equals(customer.citizenId) && !id.equalsIgnoreCase(customer.passport))) {
            throw new Refusal("CC00090102", "Registration has expired, please start again");
        }
        String pin = call.secret("Pin");
        if (pin == null || !pin.matches("\\d{6}")) {
            throw new Refusal("CC00090103", "The PIN must be 6 digits");
        }
        boolean firstTime = customer.pin == null;
        customer.pin = pin;
        customer.pinFailures = 0;
        bindDevice(call, customer);
        String email = call.text("Email");
        if (email != null && !email.isBlank()) {
            customer.email = email;
        }
        call.startSession(customer);
        call.bank.registeredTokens.put(token, customer);
        return Call.json("Status", "0000", "CustomerDeviceId", call.deviceId, "CustomerId", customer.id,
                "CitizenId", customer.citizenId, "Passport", customer.passport,
                "ConsentStatus", customer.consentSigned ? "Y" : "N", "ConsentVersionId", customer.consentVersion,
                "Aid", customer.id, "RegisterStatus", firstTime ? "NEW" : "RE", "CardholderName", customer.name);
    }

    /** Saves the e-mail; a changed address waits for its confirmation until the date answered. */
    static JsonObject confirmEmail(Call call) {
        Bank.Customer customer = call.customer();
        String email = call.text("Email");
        String expiry = "";
        if (email != null && !email.isBlank() && !email.equalsIgnoreCase(customer.email)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new Refusal("CC00090104", "Please check the e-mail address");
            }
            customer.email = email;
            expiry = LocalDate.now().plusDays(7).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        }
        return Call.json("Status", "0000", "ExpiryDate", expiry);
    }

    /** The app now runs on this device for this customer only. */
    static void bindDevice(Call call, Bank.Customer customer) {
        for (Bank.Customer other : call.bank.customers) {
            if (other != customer && call.deviceId != null && call.deviceId.equals(other.deviceId)) {
                other.deviceId = null;
            }
        }
        customer.deviceId = call.deviceId;
    }

    private static Bank.Customer find(Call call, String idField, String id) {
        return idField.equals("Passport") ? call.bank.byPassport(id) : call.bank.byCitizen(id);
    }
}
