package com.test.kindergarten;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
