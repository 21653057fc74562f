package com.lorderio.client;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.lorderio.client";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "1.1";
    // The backend and the Places web service; both point at the local stand-in (stubs/).
    public static final String BASE_URL = "http://127.0.0.1:18473/api/";
    public static final String PLACES_BASE_URL = "http://127.0.0.1:18473/maps/api/place/";
}
