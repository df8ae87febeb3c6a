/*
 * Offers one static helper, md5, which keeps no state between calls and takes a new MessageDigest
 * each time.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text as 32 lower-case hex digits: how the login and password requests carry a password.
 */
public class Md5Encrypt implements Serializable {

    public static String md5(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // The mask is needed because bytes are signed. For b = -1 (0xFF), b >> 4 is -1,
                // and & 0xF turns it into 15, giving 'f' and then 'f'.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
