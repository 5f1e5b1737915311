/*
 * Interface whose field initializers run in textual order when the interface is initialized:
 * ROOT_OID is set first by createRootOid, then initialized by initOids. Both helpers construct
 * identifiers under the same arc. createRootOid keeps only its final value, while initOids
 * discards every object it builds and just returns true.
 */
package security.oid;

import asn1.ObjectIdentifier;

public interface OidConstants
{
    static ObjectIdentifier createRootOid()
    {
        // Identifiers under the 1.3.6.1.4.1.11591 arc; only the last one is kept.
        new ObjectIdentifier("1.3.6.1.4.1.11591.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.2.1.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.3");
        new ObjectIdentifier("1.3.6.1.4.1.11591.12");
        return new ObjectIdentifier("1.3.6.1.4.1.11591.12.2");
    }

    /**
     * Interface fields are implicitly public static final, so this holds 1.3.6.1.4.1.11591.12.2
     * for every implementer.
     */
    ObjectIdentifier ROOT_OID = createRootOid();

    static boolean initOids()
    {
        new ObjectIdentifier("1.3.6.1.4.1.11591.13");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.1");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.2");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.3");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.4");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.21");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.22");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.23");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.24");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.41");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.42");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.43");
        new ObjectIdentifier("1.3.6.1.4.1.11591.13.2.44");
        new ObjectIdentifier("1.3.6.1.4.1.11591.14");
        new ObjectIdentifier("1.3.6.1.4.1.11591.14.1");
        // Whatever branch returns is discarded, like every other identifier constructed in this
        // method.
        new ObjectIdentifier("1.3.6.1.4.1.11591.15").branch("1");
        return true;
    }

    /**
     * Always true once initialization completes, because initOids has no path that returns false.
     */
    boolean initialized = initOids();
}
