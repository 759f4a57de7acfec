package com.test.kindergarten;

import android.app.Application;
import android.content.Context;

public class KindergartenApplication extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        setContext(this);
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context;
    }
}
