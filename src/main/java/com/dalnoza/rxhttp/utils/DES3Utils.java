/*
 * Encrypts and decrypts strings with Triple DES in CBC mode with PKCS5 padding, and carries
 * ciphertext as standard Base64. encode turns UTF-8 plaintext into Base64 ciphertext and decode
 * reverses it. Both build a fresh Cipher through cipher(mode) on each call, so no cipher state is
 * shared between calls or threads.
 */
package com.dalnoza.rxhttp.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES (DESede/CBC/PKCS5Padding) of the response field "data", Base64 on the wire.
 */
public class DES3Utils {

    // The key and IV are the backend's; this project's backend replacement encrypts with these same ones.
    private static final String SECRET_KEY = "hotwheat-rxhttp-des3-key";
    private static final String IV = "hw3des00";
    private static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * Any crypto failure propagates as the checked Exception, and a null plainText throws
     * NullPointerException.
     */
    public static String encode(String plainText) throws Exception {
        byte[] out = cipher(Cipher.ENCRYPT_MODE).doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(out);
    }

    public static String decode(String encryptText) throws Exception {
        // Base64.getDecoder is the basic decoder, which rejects embedded line breaks, so only
        // leading and trailing whitespace is tolerated, through trim.
        byte[] out = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encryptText.trim()));
        return new String(out, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // DESedeKeySpec takes the first 24 key bytes and throws InvalidKeyException if there are
        // fewer.
        DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8));
        SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // CBC with DESede needs an 8-byte IV, one block, or init throws.
        cipher.init(mode, key, new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
