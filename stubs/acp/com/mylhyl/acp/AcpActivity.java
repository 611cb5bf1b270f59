/*
 * Stand-in for mylhyl Acp 1.x (com.mylhyl.acp; not served by any registry): the window-less helper
 * Activity that Acp starts to ask for the pending permissions with ActivityCompat.requestPermissions;
 * it hands the answer back to Acp and finishes. An answer of none (the request was interrupted)
 * counts as refused.
 */
package com.mylhyl.acp;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

public class AcpActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final int REQUEST_CODE = 0x41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = Acp.getInstance(getApplicationContext()).pendingPermissions();
        if (permissions == null) {
            finish();
        } else if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) return;
        finish();
        Acp.getInstance(getApplicationContext()).onRequestPermissionsResult(permissions, grantResults);
    }
}
