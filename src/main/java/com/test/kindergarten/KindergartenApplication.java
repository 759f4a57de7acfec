/*
 * Sets up process-wide state at startup. It stores the application context in a static field for
 * code that has no context of its own, then initializes the shared image loader with a default
 * configuration.
 */
package com.test.kindergarten;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class KindergartenApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before anything else in onCreate, so getContext returns this context from here on;
        // before onCreate it returns null.
        setContext(this);
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .build());
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
