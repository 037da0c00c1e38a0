/*
 * Hashes text to a lower-case hex MD5 string by digesting its UTF-8 bytes and appending each byte
 * as two hex digits.
 */
package com.milanor.launchpad.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptUtils {
    /**
     * Lower-case hex MD5 digest of the UTF-8 text.
     */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")))) {
                // A negative byte such as -1 still formats as "ff", because %x treats a Byte as
                // unsigned.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
