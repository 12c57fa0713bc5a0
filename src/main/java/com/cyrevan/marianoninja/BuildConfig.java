package com.cyrevan.marianoninja;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
