/*
 * Encrypts a string with DES under a fixed key and returns the ciphertext as single-line Base64.
 * encryptBase64 builds a new Cipher and key on each call, so calls share no state.
 */
package cn.fenritor.android.commonly.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES 加密（12306 账号密码上送前加密）：DES/ECB/PKCS5Padding，UTF-8 明文，结果 Base64（不换行）。
 */
public class DesEncode {
    /** DES 密钥（8 字节），服务端用同一密钥解密 */
    private static final String KEY = "FRT12306";
    private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** 加密并 Base64 编码；null 或出错返回空字符串 */
    public static String encryptBase64(String plain) {
        // Null input and any failure both give "", while encrypting even an empty string yields a
        // full padded block, so "" is never a real ciphertext.
        if (plain == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key());
            // NO_WRAP keeps the Base64 on one line with no trailing newline.
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF8)), Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e("DesEncode", "encrypt failed: " + e);
            return "";
        }
    }

    private static SecretKey key() throws Exception {
        // DESKeySpec uses the first 8 bytes of the UTF-8 key.
        return SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(KEY.getBytes(UTF8)));
    }
}
