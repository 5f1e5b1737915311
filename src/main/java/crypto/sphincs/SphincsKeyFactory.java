/*
 * Converts SPHINCS-256 keys between key objects and their encoded forms, both as a JCA key factory
 * and as a KeyDecoder. Public keys use the X.509 SubjectPublicKeyInfo structure and private keys
 * the PKCS#8 PrivateKeyInfo structure. Already parsed structures (decodePublicKey,
 * decodePrivateKey) and raw encoded bytes (engineGeneratePublic, engineGeneratePrivate) both end
 * in the same two key constructors. engineGetKeySpec goes the other way by wrapping
 * key.getEncoded(), and engineTranslateKey only checks the key's class. The class has no fields,
 * so calls share no state and may come in any order.
 */
package crypto.sphincs;

import crypto.keys.KeyDecoder;

import asn1.pkcs.PrivateKeyInfo;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.bouncycastle.pqc.jcajce.provider.sphincs.BCSphincs256PrivateKey;
import org.bouncycastle.pqc.jcajce.provider.sphincs.BCSphincs256PublicKey;

import asn1.x509.SubjectPublicKeyInfo;

import asn1.ASN1Primitive;

public final class SphincsKeyFactory extends KeyFactorySpi implements KeyDecoder {

    @Override
    public final PublicKey decodePublicKey(SubjectPublicKeyInfo keyInfo) throws IOException {
        // The structure arrives already parsed, and nothing here turns a failure into
        // InvalidKeySpecException: whatever the constructor throws reaches the caller as it is.
        return new BCSphincs256PublicKey(keyInfo);
    }

    @Override
    public final PrivateKey decodePrivateKey(PrivateKeyInfo keyInfo) throws IOException {
        return new BCSphincs256PrivateKey(keyInfo);
    }

    @Override
    public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PKCS8EncodedKeySpec) {
            byte[] encoding = ((PKCS8EncodedKeySpec)keySpec).getEncoded();
            try {
                // Private-key bytes are first parsed into an ASN.1 primitive and then read as
                // PrivateKeyInfo, while the public-key path hands the raw bytes straight to
                // getInstance.
                PrivateKeyInfo privateKeyInfo = PrivateKeyInfo.getInstance(ASN1Primitive.fromByteArray(encoding));
                return new BCSphincs256PrivateKey(privateKeyInfo);
            } catch (Exception e) {
                // Every failure, from malformed bytes to a rejected structure, becomes an
                // InvalidKeySpecException that carries only the exception's text, not the
                // exception itself as its cause.
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            // Any spec other than PKCS#8 is refused here, including an X509EncodedKeySpec.
            throw new InvalidKeySpecException("Unsupported key specification: " + keySpec.getClass() + ".");
        }
    }

    @Override
    public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof X509EncodedKeySpec) {
            byte[] encoding = ((X509EncodedKeySpec)keySpec).getEncoded();
            try {
                SubjectPublicKeyInfo publicKeyInfo = SubjectPublicKeyInfo.getInstance(encoding);
                return new BCSphincs256PublicKey(publicKeyInfo);
            } catch (Exception e) {
                throw new InvalidKeySpecException(e.toString());
            }
        } else {
            // A null spec also lands here, because instanceof is false for null, and the message
            // then reads "Unknown key specification: null."
            throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
        }
    }

    @Override
    public final KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        if (key instanceof BCSphincs256PrivateKey) {
            // The check passes for PKCS8EncodedKeySpec or a subclass of it. A request for KeySpec
            // itself, or for X509EncodedKeySpec, falls through to the last throw.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new PKCS8EncodedKeySpec(key.getEncoded());
            }
        } else if (key instanceof BCSphincs256PublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(keySpec)) {
                return new X509EncodedKeySpec(key.getEncoded());
            }
        } else {
            // A key of any other class is rejected before the requested spec class is looked at.
            throw new InvalidKeySpecException("Unsupported key type: " + key.getClass() + ".");
        }

        // Reached only when the key's class is supported but the requested spec is not its
        // matching encoding, for example a public key asked for as PKCS#8.
        throw new InvalidKeySpecException("Unknown key specification: " + keySpec + ".");
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // No conversion is attempted: a key of any other class is rejected, and a supported key
        // comes back as the same object.
        if (!(key instanceof BCSphincs256PrivateKey) && !(key instanceof BCSphincs256PublicKey)) {
            throw new InvalidKeyException("Unsupported key type");
        } else {
            return key;
        }
    }
}
