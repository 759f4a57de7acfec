/*
 * Wraps android.util.Log so that each level prints only when BuildConfig.DEBUG is true. In a
 * release build every call does nothing, so callers never need their own debug check.
 */
package com.test.kindergarten;

/**
 * 日志输出，只在调试版本中打印
 */
public final class Log {

    /**
     * The class has only static methods and is never instantiated.
     */
    private Log() {
    }

    public static void v(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            // String.valueOf turns a null message into the text "null", so a null message still
            // prints instead of being passed on as null.
            android.util.Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            android.util.Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            android.util.Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            android.util.Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            android.util.Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (BuildConfig.DEBUG) {
            // The throwable overload also prints the stack trace, and only in debug builds.
            android.util.Log.e(tag, String.valueOf(msg), tr);
        }
    }
}
