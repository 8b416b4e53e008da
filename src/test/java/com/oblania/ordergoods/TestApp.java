package com.oblania.ordergoods;

import com.oblania.ordergoods.szx.App;

/**
 * The app as Robolectric starts it (robolectric.properties): with the folder for native libraries that Android gives
 * each app and Robolectric leaves unset; Fresco's SoLoader reads it when App initialises Fresco.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        // This must come before super.onCreate, because App initialises Fresco there.
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        super.onCreate();
    }
}
