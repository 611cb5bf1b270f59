/*
 * Stand-in for mylhyl Acp 1.x (com.mylhyl.acp; not served by any registry): asks for runtime
 * permissions through the framework. request() answers onGranted() at once when
 * ContextCompat.checkSelfPermission already grants all of them; otherwise it starts AcpActivity
 * (declare it in the manifest), which asks with ActivityCompat.requestPermissions and hands the
 * user's answer back here: onGranted(), or onDenied(the permissions refused). One request is
 * pending at a time; a new one replaces it.
 */
package com.mylhyl.acp;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Acp {

    private static Acp instance;

    private Context context;
    private String[] pendingPermissions;
    private AcpListener pendingListener;

    private Acp() {
    }

    public static synchronized Acp getInstance(Context context) {
        if (instance == null) instance = new Acp();
        instance.context = context;
        return instance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        Context caller = context;
        context = null;
        List<String> missing = new ArrayList<>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(caller, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        pendingPermissions = missing.toArray(new String[0]);
        pendingListener = listener;
        Intent intent = new Intent(caller, AcpActivity.class);
        if (!(caller instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        caller.startActivity(intent);
    }

    /** The permissions AcpActivity is to ask for, or null when no request is pending. */
    String[] pendingPermissions() {
        return pendingPermissions;
    }

    /**
     * Called by AcpActivity with the framework's answer; answers the pending listener once. A pending
     * permission missing from the answer (an interrupted request answers with none) counts as refused.
     */
    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        AcpListener listener = pendingListener;
        String[] asked = pendingPermissions;
        pendingListener = null;
        pendingPermissions = null;
        if (listener == null) return;
        List<String> denied = new ArrayList<>();
        for (String permission : asked) {
            int i = Arrays.asList(permissions).indexOf(permission);
            if (i < 0 || i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
