/*
 * Publishes the running instance through a static field and initializes the pay helper singleton
 * when the process starts.
 */
package org.cocos2dx.javascript;

import android.app.Application;

import com.example.vivopay441.VivoPayUtil;

public class JiongApplication extends Application {
    String channel_id = "chaoya";

    /**
     * Null until onCreate runs.
     */
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        VivoPayUtil.getInstance().onApplication(this, false);
    }
}
