package com.lorvatec;

import android.app.Application;

/** The Application class: the init calls that the libraries the app calls expect at start. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
