package com.mivatec.lororboot.startable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mivatec.lororboot.dataBus.DataBus;
import com.mivatec.lororboot.dataBus.DataBusReceiver;

/**
 * Base of the app's screens. A subclass that implements DataBusReceiver is registered on the data
 * bus from onCreate to onDestroy.
 */
public class MivatecActivity extends AppCompatActivity {

    /**
     * This screen, for the helpers that take a Context.
     */
    protected Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof DataBusReceiver) {
            DataBus.register((DataBusReceiver) this);
        }
    }

    @Override
    protected void onDestroy() {
        if (this instanceof DataBusReceiver) {
            DataBus.unregister((DataBusReceiver) this);
        }
        super.onDestroy();
    }

    /**
     * Sends key and intent (which may be null) to every live DataBusReceiver.
     */
    public void sendDataToBus(String key, Intent intent) {
        DataBus.send(key, intent);
    }
}
