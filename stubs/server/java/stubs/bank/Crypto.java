/*
 * Stand-in replacement of the bank's API server, for tests and local runs; it is not the bank's
 * code. Start: see BankServer.
 */
package stubs.bank;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HexFormat;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One device's field keys, as the app's EncryptionHelper uses them: AES/CBC with PKCS#7 padding,
 * key = the UTF-8 bytes of keyA + keyB, IV = the UTF-8 bytes of iv, text in Base64. A device starts
 * on the initial keys the app ships (the same Base64-held values) until the key exchange replaces
 * them.
 */
public final class Crypto {
    private static final String INITIAL_KEY_A = "dlZEWENlcU5oOGN5cnRWVA==";
    private static final String INITIAL_KEY_B = "MnhiN2NORmx4VnBhQmw4WA==";
    private static final String INITIAL_IV = "M00zOHFTR3R0VDV6ZEJOQQ==";
    private static final SecureRandom RANDOM = new SecureRandom();

    String keyA;
    String keyB;
    String iv;

    Crypto() {
        reset();
    }

    /** Back to the initial keys (v1/data/cleanKey). */
    void reset() {
        keyA = unBase64(INITIAL_KEY_A);
        keyB = unBase64(INITIAL_KEY_B);
        iv = unBase64(INITIAL_IV);
    }

    public String encrypt(String plain) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, keyA + keyB, plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** Decrypts a Base64 text (line breaks allowed, as Android's Base64.DEFAULT writes them). */
    public String decrypt(String base64) {
        try {
            return new String(run(Cipher.DECRYPT_MODE, keyA + keyB, Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new Refusal("SY00000010", "Encrypted field could not be read");
        }
    }

    /** Encrypts with another key and this device's IV (the key check of v1/data/getKey). */
    String encryptWith(String key, String plain) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8)));
    }

    private byte[] run(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The biometric login token: SHA-256 hex of Base64(keyA) + device id + Base64(keyB). */
    String bioToken(String deviceId) {
        String text = base64(keyA) + deviceId + base64(keyB);
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A random text of hex digits, as the app makes its key A. */
    static String randomKey(int length) {
        byte[] bytes = new byte[length];
        RANDOM.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes).substring(0, length);
    }

    static String randomDigits(int length) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < length; i++) {
            digits.append(RANDOM.nextInt(10));
        }
        return digits.toString();
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String unBase64(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
