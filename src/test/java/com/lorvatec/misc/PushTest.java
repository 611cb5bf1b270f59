/*
 * Checks that after login the push client id reaches the server, polling for it because it arrives
 * later.
 */
package com.lorvatec.misc;

import com.lorvatec.AppTest;

import org.junit.Test;

public class PushTest extends AppTest {

    @Test
    public void afterLoginThePushClientIdReachesTheServer() {
        logIn();
        waitFor("the client id", () -> server.data().users.get(0).cid != null);
    }
}
