/*
 * Computes the MD5 signature for vivo payment parameters: getVivoSign builds the canonical
 * key=value text, and md5 turns any text into lowercase hex.
 */
package com.example.vivopay441.util;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    /**
     * vivo 签名：去掉空值参数，按 key 排序拼成 key=value&...，再拼上 &md5(appKey)，整体取 md5
     */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder content = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order whatever the caller's map order; a
        // null key would throw here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            // TextUtils.isEmpty is true for both null and "", so such entries add no pair at all.
            if (!TextUtils.isEmpty(entry.getValue())) {
                content.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // Each kept pair already ends in '&', so the key hash follows directly, e.g.
        // "appId=A1&orderAmount=100&" + md5(key).
        content.append(md5(appKey));
        return md5(content.toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each signed byte to two lowercase hex digits, giving 32 characters for
                // the 16-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this only turns the checked exception
            // into an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
