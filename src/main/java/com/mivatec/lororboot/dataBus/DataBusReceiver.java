package com.mivatec.lororboot.dataBus;

import android.content.Intent;

/**
 * A screen or fragment that takes messages sent with sendDataToBus. MivatecActivity and the
 * fragment bases register their instances that implement it while they are alive.
 */
public interface DataBusReceiver {

    /**
     * Called on the main thread for every message on the bus. data may be null.
     */
    void receiveData(String key, Intent data);
}
