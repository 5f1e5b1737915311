/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import com.google.gson.JsonObject;

/**
 * The key exchange the app runs at launch (SplashViewModel.resetEncryptKeys), per device:
 * cleanKey puts the device back on the initial keys; getIvRandom hands out a new IV, sealed with the
 * keys in use; getKey takes the app's key A, hands out key B, and proves the new key A + B by
 * returning key A encrypted with it. From then on @Encrypt and @Decrypt fields use key A + B.
 */
final class KeyExchangeEndpoints {

    static void register(BankServer server) {
        server.open("v1/data/cleanKey", KeyExchangeEndpoints::cleanKey);
        server.open("v1/data/getIvRandom", KeyExchangeEndpoints::getIvRandom);
        server.open("v1/data/getKey", KeyExchangeEndpoints::getKey);
    }

    static JsonObject cleanKey(Call call) {
        Crypto keys = call.keys();
        keys.reset();
        if (!String.valueOf(call.deviceId).equals(call.secret("EncryptData"))) {
            throw new Refusal("SY00000010", "Device not recognised");
        }
        return new JsonObject();
    }

    static JsonObject getIvRandom(Call call) {
        Crypto keys = call.keys();
        String iv = Crypto.randomKey(16);
        String sealed = keys.encrypt(iv);
        keys.iv = iv;
        return Call.json("EncryIv", sealed);
    }

    static JsonObject getKey(Call call) {
        Crypto keys = call.keys();
        String keyA = call.secret("EncryptData");
        if (keyA == null || keyA.length() != 16) {
            throw new Refusal("SY00000010", "Key A must be 16 characters");
        }
        String keyB = Crypto.randomKey(16);
        JsonObject answer = Call.json(
                "EncryRandom", keys.encrypt(keyB),
                "EncryptARandom", keys.encryptWith(keyA + keyB, keyA));
        keys.keyA = keyA;
        keys.keyB = keyB;
        return answer;
    }
}
