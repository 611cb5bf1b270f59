/*
 * Stand-in for the Getui push SDK (com.igexin.sdk; not served by any registry, and its push
 * service can't be reached here). Once both initialize(...) and registerPushIntentService(...)
 * have been called, the registered GTIntentService is created (on the application context) and
 * given this install's client id through onReceiveClientId, on the main thread; each later call of
 * either hands it the id again. No messages ever arrive.
 */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final String clientId = UUID.randomUUID().toString().replace("-", "");
    private boolean initialized;
    private Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** pushService: the app's push service class; there is no push service to run here. */
    public synchronized void initialize(Context context, Class<?> pushService) {
        initialized = true;
        deliverClientId(context);
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
        deliverClientId(context);
    }

    private void deliverClientId(Context context) {
        if (!initialized || intentService == null) return;
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final Class<? extends GTIntentService> type = intentService;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service;
                try {
                    service = type.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot create " + type, e);
                }
                service.attach(app);
                service.onReceiveClientId(app, clientId);
            }
        });
    }
}
