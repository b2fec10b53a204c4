// Stands in for the com.netas.mgp library, which no registry serves.
package com.netas.mgp.security.rsa;

import java.math.BigInteger;

public class RsaRawOperations {
    public static String rsaPubKeyOp(String modulus, String exponent, String data) {
        BigInteger n = new BigInteger(modulus, 16);
        String hex = new BigInteger(data, 16).modPow(new BigInteger(exponent, 16), n).toString(16);
        int length = (n.bitLength() + 7) / 8 * 2;
        return "0".repeat(Math.max(0, length - hex.length())) + hex;
    }
}
