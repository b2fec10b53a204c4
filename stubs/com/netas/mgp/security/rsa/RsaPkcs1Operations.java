// Stands in for the com.netas.mgp library, which no registry serves.
package com.netas.mgp.security.rsa;

import com.netas.mgp.utils.exceptions.ParametresException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.RSAPrivateKeySpec;
import java.util.HexFormat;
import javax.crypto.Cipher;

public class RsaPkcs1Operations {
    public static String decryptPrivKey(String modulus, String exponent, String data) throws ParametresException {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey(modulus, exponent));
            return HexFormat.of().formatHex(cipher.doFinal(HexFormat.of().parseHex(data)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ParametresException(e.getMessage());
        }
    }

    public static String signVirtualSmardSdOp(String modulus, String exponent, String data) throws ParametresException {
        try {
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(privateKey(modulus, exponent));
            signature.update(HexFormat.of().parseHex(data));
            return HexFormat.of().formatHex(signature.sign());
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new ParametresException(e.getMessage());
        }
    }

    private static PrivateKey privateKey(String modulus, String exponent) throws GeneralSecurityException {
        return KeyFactory.getInstance("RSA").generatePrivate(new RSAPrivateKeySpec(new BigInteger(modulus, 16), new BigInteger(exponent, 16)));
    }
}
