package dt.commons.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a secret (a password) with a key derived from a shared string:
 * Encrypt(GetHashKey(sharedKey), plainText).
 */
public class Hashing {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * The SHA-256 digest of the key string: 32 bytes, an AES-256 key.
     */
    public static byte[] GetHashKey(String key) {
        try {
            return MessageDigest.getInstance("SHA-256").digest((key == null ? "" : key).getBytes(UTF8));
        } catch (Exception e) {
            throw new IllegalStateException("SHA-256 not available", e);
        }
    }

    /**
     * AES/CBC/PKCS5Padding with a random 16-byte IV. Returns Base64 (no line breaks) of IV
     * followed by the cipher text; the holder of the key decrypts it by taking the first 16 bytes
     * as the IV. Null text is encrypted as "".
     */
    public static String Encrypt(byte[] key, String plainText) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal((plainText == null ? "" : plainText).getBytes(UTF8));
            byte[] out = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }
}
