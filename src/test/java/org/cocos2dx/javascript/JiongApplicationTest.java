/*
 * Verifies that the configured Application is JiongApplication, that it publishes itself in the
 * static field and opens VivoPayUtil's preferences, and that it initialises the vivo SDK with
 * Config.APP_ID and debug off.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.vivopay441.Config;
import com.example.vivopay441.VivoPayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JiongApplicationTest {

    @Test
    public void startInitialisesVivoSdkAndOpensPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the manifest's Application and runs its onCreate before the test
        // body starts.
        assertTrue(app instanceof JiongApplication);
        assertSame(app, JiongApplication.application);
        assertNotNull(VivoPayUtil.sp);
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").stream()
                .anyMatch(item -> item.msg.equals("initSdk appId=" + Config.APP_ID + " debug=false")));
    }
}
