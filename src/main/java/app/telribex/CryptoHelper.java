package app.telribex;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * One-way digest or reversible cipher of a string, chosen by name: "md5" gives the MD5 digest as
 * 32 lowercase hex digits (request signatures and passwords); "des" gives the DES cipher text in
 * Base64, which TelriBexUtils.getDecryptedString reads back with the same key.
 */
public final class CryptoHelper {

    public final String algorithm;

    public CryptoHelper(String algorithm) {
        this.algorithm = algorithm;
    }

    public String encrypt(String text) {
        byte[] input = text.getBytes(StandardCharsets.UTF_8);
        try {
            if ("md5".equals(algorithm)) {
                byte[] digest = MessageDigest.getInstance("MD5").digest(input);
                StringBuilder hex = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
                }
                return hex.toString();
            }
            if ("des".equals(algorithm)) {
                // Same key, cipher name and Base64 flags as getDecryptedString.
                DESKeySpec spec = new DESKeySpec("BuildConfig.DES_KEY".getBytes(StandardCharsets.UTF_8));
                SecretKey key = SecretKeyFactory.getInstance("DES").generateSecret(spec);
                Cipher cipher = Cipher.getInstance("DES");
                cipher.init(Cipher.ENCRYPT_MODE, key);
                return Base64.encodeToString(cipher.doFinal(input), Base64.DEFAULT);
            }
        } catch (Exception e) {
            throw new IllegalStateException(algorithm + " is not available", e);
        }
        throw new IllegalArgumentException("Unknown algorithm: " + algorithm);
    }
}
