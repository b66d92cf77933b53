package com.evberen.res;

/***
 * <p>Title: BuildConfig</p>
 *
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.evberen.res";
    public static final String BUILD_TYPE = "debug";
}
