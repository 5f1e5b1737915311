/*
 * Wraps an extension identifier and its value bytes, passing true as the superclass flag where
 * NonCriticalExtension passes false.
 */
package crypto.extension;

import params.KeyParameters;

public final class CriticalExtension extends KeyParameters
{
    public final byte[] value;

    public CriticalExtension(ExtensionParameters oid, byte[] value) {
        super(oid, true);
        this.value = org.bouncycastle.util.a_2.a(value);
    }
}
