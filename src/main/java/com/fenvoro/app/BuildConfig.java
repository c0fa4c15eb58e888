package com.fenvoro.app;

public final class BuildConfig {
    public static final String API_BASE = "https://backend.example";
    public static final String APPLICATION_ID = "com.fenvoro.app";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 4;
    public static final String VERSION_NAME = "2.1.1";
}
