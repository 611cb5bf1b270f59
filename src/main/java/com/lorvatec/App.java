package com.lorvatec;

import android.app.Application;

import com.lzy.okgo.OkGo;

/** The Application class: the init calls that the libraries the app calls expect at start. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OkGo.getInstance().init(this);
    }
}
