/*
 * Stores the application context in a static field at startup so code without an Activity can
 * reach it, and opens a private preferences file.
 */
package com.lz233.saltedfishtranslation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public final class App extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        SharedPreferences preferences = appContext.getSharedPreferences("com.example.saltedfishtranslation", MODE_PRIVATE);
        preferences.edit();
    }
}
