/*
 * Contract for turning encoded public and private key structures into JCA PublicKey and PrivateKey
 * objects; either method may throw IOException.
 */
package crypto.keys;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

import privatekeys.EncodedPrivateKey;
import publickeys.EncodedPublicKey;

public interface KeyDecoder
{

    public PublicKey decodePublicKey(EncodedPublicKey publicKeyInfo) throws IOException;

    public PrivateKey decodePrivateKey(EncodedPrivateKey privateKeyInfo) throws IOException;
}
