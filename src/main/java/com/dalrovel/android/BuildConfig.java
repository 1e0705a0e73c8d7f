package com.dalrovel.android;

/** What the Android build generates for the app; the Maven build has no such step. */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.dalrovel.android";
    public static final int VERSION_CODE = 729;
    public static final String VERSION_NAME = "1.0";
}
