package com.ralrinor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ralrinor";
    public static final String BASE_DATA_URL = "https://api.service.example/data/";
    public static final String BUILD_TYPE = "production";
    public static final boolean DEBUG = false;
    public static final String JABBER_DOMAIN = "chat.service.example";
    public static final String JABBER_DOMAIN_BARE = "service.example";
    public static final String JABBER_ENVIRONMENT_PREFIX = null;
    public static final int VERSION_CODE = 343;
    public static final String VERSION_NAME = "8.2.343-j";
}
