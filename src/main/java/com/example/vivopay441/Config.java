/*
 * Holds the app ID, key and CP ID that VivoPayUtil and VivoSign use for SDK calls and signing.
 */
package com.example.vivopay441;

public class Config {
    /**
     * VIVO提供的应用ID
     */
    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * VIVO提供的秘钥
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * VIVO提供的CP ID
     */
    public static final String CP_ID = "YOUR_CP_ID";
}
