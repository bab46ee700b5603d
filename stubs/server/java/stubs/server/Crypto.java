/*
 * The panel side of the app's request sealing, for the panel stand-in (stubs/server, test-side).
 * It replaces the panel's own crypto: AES-256-GCM with the SHA-256 of the shared key, the 12-byte
 * IV in front of the cipher text, all in Base64 (the form EncrypterUtils writes and reads), and
 * HS256 JWT checking against the shared secret (the form JwtHelper signs).
 */
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private final SecretKeySpec aesKey;
    private final byte[] jwtSecret;
    private final SecureRandom random = new SecureRandom();

    Crypto(String encKey, String jwtSecret) throws GeneralSecurityException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(encKey.getBytes(StandardCharsets.UTF_8));
        this.aesKey = new SecretKeySpec(hash, "AES");
        this.jwtSecret = jwtSecret.getBytes(StandardCharsets.UTF_8);
    }

    String encrypt(String plain) throws GeneralSecurityException {
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, iv));
        byte[] sealed = c.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        byte[] all = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, all, 0, iv.length);
        System.arraycopy(sealed, 0, all, iv.length, sealed.length);
        return Base64.getEncoder().encodeToString(all);
    }

    /** The plain text, or null when the value is not sealed with this key. */
    String decrypt(String sealed) {
        try {
            byte[] all = Base64.getMimeDecoder().decode(sealed.trim());
            if (all.length < 28) return null;
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(128, all, 0, 12));
            return new String(c.doFinal(all, 12, all.length - 12), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return null;
        }
    }

    /** Whether a "Bearer x.y.z" header carries an HS256 token signed with the secret and not expired. */
    boolean validBearer(String authorization, long nowSeconds) {
        if (!authorization.startsWith("Bearer ")) return false;
        String[] parts = authorization.substring(7).trim().split("\\.");
        if (parts.length != 3) return false;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(jwtSecret, "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            Base64.Decoder url = Base64.getUrlDecoder();
            if (!MessageDigest.isEqual(expected, url.decode(parts[2]))) return false;
            String header = new String(url.decode(parts[0]), StandardCharsets.UTF_8);
            if (!header.replace(" ", "").contains("\"alg\":\"HS256\"")) return false;
            com.google.gson.JsonObject payload = com.google.gson.JsonParser
                    .parseString(new String(url.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return payload.has("exp") && payload.get("exp").getAsLong() > nowSeconds;
        } catch (RuntimeException | GeneralSecurityException e) {
            return false;
        }
    }
}
