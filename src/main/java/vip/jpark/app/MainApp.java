/*
 * Application subclass that installs MultiDex right after the base context is attached, then runs
 * AppInitializer's startup in onCreate().
 */
package vip.jpark.app;

import android.content.Context;

import androidx.multidex.MultiDex;

import vip.jpark.app.common.base.BaseApp;

public class MainApp extends BaseApp {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new AppInitializer().start();
    }
}
