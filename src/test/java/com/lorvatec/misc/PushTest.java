package com.lorvatec.misc;

import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.lorvatec.AppTest;
import com.lorvatec.push.LrwIntentService;
import com.lorvatec.push.LrwPushService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PushTest extends AppTest {

    @Test
    public void afterLoginThePushClientIdReachesTheServer() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        assertNotNull(pm.getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), LrwPushService.class), 0));
        assertNotNull(pm.getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), LrwIntentService.class), 0));
        logIn();
        waitFor("the client id", () -> server.data().users.get(0).cid != null);
    }
}
