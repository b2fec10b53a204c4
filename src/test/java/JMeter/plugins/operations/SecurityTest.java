/*
 * Checks the two RSA operations of Security against a public key rebuilt from the modulus that
 * Security exposes and the exponent 65537. One test encrypts a 32-character key under that public
 * key and sends the hex ciphertext through getEncryptedSessionKey. The other verifies a
 * SHA256withRSA signature over hex data. Both tests share one Security instance.
 */
package JMeter.plugins.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.util.HexFormat;
import javax.crypto.Cipher;
import org.junit.Test;

public class SecurityTest {
    private final Security security = new Security();

    private PublicKey publicKey() throws Exception {
        // The modulus is read as base-16, and the test assumes the public exponent is 65537.
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(new BigInteger(security.getPrivatekeyModulus(), 16), BigInteger.valueOf(65537)));
    }

    @Test
    public void reEncryptsSessionKey() throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey());
        String sessionKeyServer = HexFormat.of().formatHex(cipher.doFinal("0123456789abcdef0123456789abcdef".getBytes(StandardCharsets.ISO_8859_1)));
        String sessionKey = security.getEncryptedSessionKey(sessionKeyServer);
        // 512 hex characters make 256 bytes, the block size of a 2048-bit modulus.
        assertEquals(512, sessionKey.length());
        assertNotEquals(sessionKeyServer, sessionKey);
        // A leading "00" adds one zero byte to the input, and the result must stay the same.
        assertEquals(sessionKey, security.getEncryptedSessionKey("00" + sessionKeyServer));
    }

    @Test
    public void signsEncryptedSessionKey() throws Exception {
        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(publicKey());
        verifier.update(HexFormat.of().parseHex("c0ffee"));
        // The signature comes back as hex and is parsed to bytes before it is verified.
        assertTrue(verifier.verify(HexFormat.of().parseHex(security.getEncryptedSessionKeySign("c0ffee"))));
    }
}
