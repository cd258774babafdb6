package jniencrypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Retrofit;

/**
 * Stand-in for the work of the native library JNIEncrypt (not in the first commit): the C
 * stand-in in stubs/jni forwards each native method of the app here.
 *
 * Settings, read as system properties or else environment variables:
 *   mpapp.api_url (MPAPP_API_URL)  base URL of the backend, default http://127.0.0.1:8088/
 *   mpapp.app_key (MPAPP_APP_KEY)  the app key sent with every request
 *   mpapp.aes_key (MPAPP_AES_KEY)  the secret of the AES texts, shared with the backend stand-in
 */
public final class JNIEncrypt {

    private JNIEncrypt() {
    }

    public static String setting(String name, String fallback) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name.toUpperCase().replace('.', '_'));
        }
        return value == null ? fallback : value;
    }

    /** MajorAPIClient.EngineBU: the API base URL. */
    public static String engineBU() {
        String url = setting("mpapp.api_url", "http://127.0.0.1:8088/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** OnlineDAO.EngineAK: the app key. */
    public static String engineAK() {
        return setting("mpapp.app_key", "");
    }

    /** PostActivity.GetPositionById: 0 when the Retrofit is the one set up with engineBU(). */
    public static int getPositionById(Object retrofit) {
        if (!(retrofit instanceof Retrofit)) {
            return -1;
        }
        return ((Retrofit) retrofit).baseUrl().toString().equals(engineBU()) ? 0 : 1;
    }

    public static String aesEncode(Object retrofit, Object activity, String text) throws Exception {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    public static String aesDecode(Object retrofit, Object activity, String text) throws Exception {
        byte[] in = Base64.getDecoder().decode(text.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256")
                .digest(setting("mpapp.aes_key", "").getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, 0, 16, "AES");
    }
}
