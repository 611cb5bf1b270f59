/*
 * Stand-in for mylhyl Acp 1.x (com.mylhyl.acp; not served by any registry): the answer to
 * Acp.request(): onGranted() when every permission is held, else onDenied(the ones refused).
 */
package com.mylhyl.acp;

import java.util.List;

public interface AcpListener {
    void onGranted();

    void onDenied(List<String> permissions);
}
