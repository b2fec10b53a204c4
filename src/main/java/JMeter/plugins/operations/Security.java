package JMeter.plugins.operations;

import com.netas.mgp.security.rsa.RsaPkcs1Operations;
import com.netas.mgp.security.rsa.RsaRawOperations;
import com.netas.mgp.utils.converters.ConverterHex;
import com.netas.mgp.utils.exceptions.ParametresException;

/**
 * Holds one RSA private key as hex modulus and exponent strings. The same key both decrypts
 * incoming session keys and signs outgoing ones.
 */
public class Security {
    
    // RSA private key
    private String mPrivatekeyModulus = "bd7f2894db65f16ef39cd8a385bdcf68b6b0ed706f1817694f1857eb64ef8cf0c5ea9866774f6a9b3a6417c88fcf827baa940cf8687133fb0a6b8034531bd5a53e720d1a0a1d28313fa853a3d61cfd9eb7118e71abba65f397a2cdd50cbec3d5af0f1559156701045bd19a5614b3e939d1e12909a32682d0fd17da392b94eb90eb1b9f8b7d09c751668f6bcdf5268ae09072eac61f2a0ff4af3f601ce1fc39f88482b0200fcb3b429454134bd23d5977693ea981d1d29c9693a5e769aa28b50391900de9485ee2ad7cc78796f08bdacffbbdec85bd8c685982d95639418476c2c3a93c60d3246df33308a9124da19d384bbd3037df48d34ec7e6cb7693e5d688";
    private String mPrivatekeyExponent = "PRIVATE_KEY_EXPONENT_PLACEHOLDER";
    
    /**
     * This method decrypts the session key using the private key and encrypts it again using a public key
     * @param sessionKeyServer private key encrypted session key, hex encoded
     * @return Encrypted session key
     */
    public String getEncryptedSessionKey(String sessionKeyServer) throws ParametresException {
        String sessionKey = null;
        String sessionKeyEnc = null;
                
        // 514 hex characters encode 257 bytes, one more than 256, so dropping the first byte
        // leaves 512 characters (256 bytes). Inputs of any other length are passed to decryption
        // unchanged.
        if(sessionKeyServer.length() == 514)
        {
            // Drop the leading byte (two hex characters)
            sessionKeyServer = sessionKeyServer.substring(2);
        }

        // Decrypt message using the private key
        sessionKey = RsaPkcs1Operations.decryptPrivKey(getPrivatekeyModulus(), getPrivatekeyExponent(), sessionKeyServer);
        // Convert the decrypted hex to a string
        sessionKey = ConverterHex.hexStringtoString(sessionKey);
        
        // todo: the public key is static; it should be a JMeter parameter.
        sessionKeyEnc = RsaRawOperations.rsaPubKeyOp("c5b673014ddcf0f270398c48e1c2eb6d96e4d554c724368a39c9f967766a60eb521b59c4e529964ffbf3458d2535b31949e32c0b51cbda5e47eb37a201e8586f5f9ce176bb13c26017d365d3ef4a2945978802b2d979505c211b46f15b89d6fb95dc173e6b25c227fa04c6ba66a293504a79e8eba1a09c5213016b355d27b22ce2d171ef6cb8dba51857ee656186279e53284a867be045c851e1e4ec0e47ed393e32bc87e9d05b36b0951473908d658f18760e377c6e43a448b7a9a59097af4981a534e24e06dc83eba9c343935df5700f8edfbacd9d9676fe9d478eb52dc732c188cecd5bd28defb40c51569c8651ec7e4add78bd8c26543b979e6c68ed2aa3", "010001", sessionKey);
        return sessionKeyEnc;
    }

    /**
     * This method signs the encrypted session key
     * @param encryptedSessionKey encrypted session key
     * @return Digital signature for the input
     */
    public String getEncryptedSessionKeySign(String encryptedSessionKey) throws ParametresException {
        String signedHash = null;
        int hashLength = 256;
        
        // Signs with the same private key that getEncryptedSessionKey uses for decryption.
        signedHash = RsaPkcs1Operations.signVirtualSmardSdOp(getPrivatekeyModulus(), getPrivatekeyExponent(), encryptedSessionKey);
        
        return signedHash;
    }
    
    public String getPrivatekeyModulus() {
        return mPrivatekeyModulus;
    }
    
    public String getPrivatekeyExponent() {
        return mPrivatekeyExponent;
    }

}
