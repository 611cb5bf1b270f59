package com.mivatec.lororboot.dataBus;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The in-process message bus behind sendDataToBus: every registered receiver gets each message,
 * on the main thread. Receivers register while alive (onCreate to onDestroy), so screens further
 * down the back stack are reached too.
 */
public final class DataBus {

    private static final CopyOnWriteArraySet<DataBusReceiver> receivers = new CopyOnWriteArraySet<>();
    private static Handler mainHandler;

    private DataBus() {
    }

    public static void register(DataBusReceiver receiver) {
        receivers.add(receiver);
    }

    public static void unregister(DataBusReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Delivers at once when called on the main thread, otherwise posts the delivery to it.
     */
    public static void send(final String key, final Intent data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(key, data);
            return;
        }
        synchronized (DataBus.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(key, data);
            }
        });
    }

    private static void deliver(String key, Intent data) {
        // The set iterates over a snapshot, so a receiver may register, unregister or send while
        // it handles a message.
        for (DataBusReceiver receiver : receivers) {
            receiver.receiveData(key, data);
        }
    }
}
