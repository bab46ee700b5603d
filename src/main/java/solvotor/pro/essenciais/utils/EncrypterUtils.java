/*
 * Encrypts and decrypts strings with AES-GCM under a key made by SHA-256 hashing a text key from
 * Keys. encrypt emits Base64 of a 12-byte random IV followed by the ciphertext and its 16-byte
 * tag, and decrypt splits that layout back apart. Both sides fall back to plain Base64 when the
 * cipher step throws, so decrypt also accepts strings that were only Base64-encoded.
 */
package solvotor.pro.essenciais.utils;

import android.util.Base64;

import solvotor.pro.utils.security.Keys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncrypterUtils {

    public static SecretKeySpec getSecretKey() throws NoSuchAlgorithmException {
        String key = Keys.getEncKey();
        if (key == null || key.isEmpty()) {
            key = "YOUR_ENCRYPTION_KEY";
        }
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        // SHA-256 always yields 32 bytes, so the key is AES-256 whatever the text key's length.
        byte[] hashedKey = sha.digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hashedKey, "AES");
    }

    public static String encrypt(String strToEncrypt) {
        try {
            SecretKeySpec secretKey = getSecretKey();
            byte[] iv = new byte[12]; // GCM standard IV size
            // A fresh random IV on every call; GCM must not reuse an IV under the same key.
            new SecureRandom().nextBytes(iv);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);
            // doFinal appends the 128-bit tag, so a 5-byte input gives 21 bytes, and 33 once the
            // IV is prepended.
            byte[] cipherText = cipher.doFinal(strToEncrypt.getBytes(StandardCharsets.UTF_8));

            // Concatenate IV + CipherText
            byte[] combined = new byte[iv.length + cipherText.length];
            System.arraycopy(iv, 0, combined, 0, iv.length);
            System.arraycopy(cipherText, 0, combined, iv.length, cipherText.length);

            return Base64.encodeToString(combined, Base64.NO_WRAP);
        } catch (Exception e) {
            // Fallback to Base64 if encryption fails
            return Base64.encodeToString(strToEncrypt.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
        }
    }

    public static String decrypt(String strToDecrypt) {
        if (strToDecrypt == null) return "";
        try {
            byte[] decoded = Base64.decode(strToDecrypt, Base64.DEFAULT);
            
            // GCM format needs at least 12 bytes IV + 16 bytes tag
            if (decoded.length < 28) {
                // Too short to hold an IV and a tag, so the bytes are taken as plain Base64 text;
                // a 10-byte payload becomes a string directly.
                return new String(decoded, StandardCharsets.UTF_8);
            }

            SecretKeySpec secretKey = getSecretKey();
            byte[] iv = new byte[12];
            System.arraycopy(decoded, 0, iv, 0, iv.length);
            
            // Everything after the 12 IV bytes, including the trailing tag, goes to the cipher,
            // which checks the tag and throws on mismatch.
            byte[] cipherText = new byte[decoded.length - 12];
            System.arraycopy(decoded, 12, cipherText, 0, cipherText.length);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            GCMParameterSpec parameterSpec = new GCMParameterSpec(128, iv);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);
            byte[] plainText = cipher.doFinal(cipherText);
            return new String(plainText, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Fallback to plain Base64
            try {
                // A wrong key, altered data or a non-GCM string ends up here and is returned as
                // the Base64-decoded text; if even that decoding throws, the input comes back
                // unchanged.
                return new String(Base64.decode(strToDecrypt, Base64.DEFAULT), StandardCharsets.UTF_8);
            } catch (Exception ignored) {
                return strToDecrypt;
            }
        }
    }

    /** The name the EPG screens call: decrypt, which falls back to plain Base64. */
    public static String decode(String strToDecode) {
        return decrypt(strToDecode);
    }
}
