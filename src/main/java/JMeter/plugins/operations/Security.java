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
    private String mPrivatekeyModulus = "cb0b781e90efc6f2f96e883133ccefbefe64d644b55dfcef3fbb0680ddddcf107bbe0f43dff1a031d415dddbc43e753269f8cbb7f9cf7d0997e9507e25be0db011557b4a5ca64769c6b9c2ee6bceea0ac7a7c1149aa1aef0cd83039c43e4b328915e176a8d543fc71382e1cdc29d2a37a00600eeff383b664edc16acf0109ed940186436007b3d1cff8b434da7d70718a4c7da1673eaee6877572e7a712dc49cbe35a5dee101dde09a41ea1a53bb43f247695f253aaf36a4feefd136eaacba6773b7b4aa88cca5563531f847d86aa3733822efcfd5fd32f8b0d4ca29f7da32db689f06dc95ff3a53f1c5dd8c8d981e366cf332d45bc52998f5eb6ce08a2e13f7";
    private String mPrivatekeyExponent = "97769ecc6e61ef8f20f28b35e8e65f91a243a672eab88a0e0f047cfd74841a0ab9c435aef44752b0d8fcd6db31b145cbadb1a286431bbcb28357d06bc9cbd47a1af4215c7f70aaa505515d506dab947b2624c5ab910e3b69f6645d351c9065f5453b634c60d110227933912de49748fee5a894d9b4194676332d8adcc6d81f25ac4c69ed11a4d8d4e31906b133a7a466c78a513937850b02ad6e694f85fe8901912311de53884d7cc9a313297d2382b73eb5cf66132d1664f43b85890901517adb3bdcafe77f77272dc295820a345baee7921ae773ec8fd6463a720b14ca643dac41735d1c61ba1647024cd84a14f23e0c9968ee7a6d9f6b6d6187b362b9f25";
    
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
