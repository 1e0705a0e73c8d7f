package com.dalrovel.android;

/** What the Android build generates as BuildConfig; the version code is the one the User-Agent names. */
public final class BuildConfig {
    public static final int VERSION_CODE = 729;
}
