/*
 * Checks getVivoSign against a fixed MD5 for a map in which an empty value and a null value must
 * be dropped.
 */
package com.example.vivopay441.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VivoSignUtilsTest {

    @Test
    public void signsSortedNonEmptyParamsWithMd5OfKey() {
        // A HashMap gives no fixed order, so the expected hash matches only if the method sorts
        // the keys itself.
        Map<String, String> params = new HashMap<>();
        params.put("orderAmount", "100");
        params.put("extInfo", "");
        params.put("notifyUrl", null);
        params.put("appId", "A1");
        // md5("appId=A1&orderAmount=100&" + md5("secret"))
        assertEquals("f128255646555aed0f209fbcfe46d65a", VivoSignUtils.getVivoSign(params, "secret"));
    }
}
