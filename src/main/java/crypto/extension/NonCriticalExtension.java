package crypto.extension;

import params.KeyParameters;

public final class NonCriticalExtension extends KeyParameters
{
    public final byte[] value;

    /**
     * Same shape as CriticalExtension, but the second argument handed to the superclass is false
     * instead of true.
     */
    public NonCriticalExtension(ExtensionParameters oid, byte[] value) {
        super(oid, false);
        this.value = org.bouncycastle.util.a_2.a(value);
    }
}
