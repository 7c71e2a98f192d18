package com.jd.jm.util;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 padding) with the server's public key: encrypts request bodies for the server and
 * decrypts what the server encrypted with its private key. Data longer than one block is handled
 * block by block.
 */
public class RsaCipher {
    /**
     * The public key built into the app, used until the server hands out another.
     */
    public static final String BUILT_IN_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChDzcjw/rWgFwnxunbKp7/4e8w\n"
            + "/UmXx2jk6qEEn69t6N2R1i/LmcyDT1xr/T2AHGOiXNQ5V8W4iCaaeNawi7aJaRht\n"
            + "Vx1uOH/2U378fscEESEG8XDqll0GCfB1/TjKI2aitVSzXOtRs8kYgGU78f7VmDNg\n"
            + "XIlk3gdhnzh+uoEQywIDAQAB\n";

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private PublicKey publicKey;

    /**
     * Reads a Base64 X.509 public key.
     */
    public void loadPublicKey(String base64) throws Exception {
        byte[] der = ByteCodec.decode(base64);
        publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }

    public PublicKey getPublicKey() {
        return publicKey;
    }

    public Key getKey() {
        return publicKey;
    }

    public byte[] encrypt(Key key, byte[] data) throws Exception {
        int blockBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        return run(Cipher.ENCRYPT_MODE, key, data, blockBytes - 11);
    }

    public byte[] decrypt(Key key, byte[] data) throws Exception {
        int blockBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        return run(Cipher.DECRYPT_MODE, key, data, blockBytes);
    }

    private static byte[] run(int mode, Key key, byte[] data, int chunk) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += chunk) {
            out.write(cipher.doFinal(data, off, Math.min(chunk, data.length - off)));
        }
        return out.toByteArray();
    }
}
