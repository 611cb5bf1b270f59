package com.lorvatec.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service, handed to Getui's PushManager.initialize. It keeps no state and binds to
 * nothing; push events reach the app through LrwIntentService.
 */
public class LrwPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
