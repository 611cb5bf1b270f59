/*
 * Checks the tab screen's update prompt against the server's version record. There is none when
 * the names match, a forced one that downloads and installs, and an optional one that can be put
 * off. updateDialog finds the prompt among the shown dialogs by its version view. Each test sets
 * the version before tab(0), because the check runs as the screen starts.
 */
package com.lorvatec.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.lorvatec.AppTest;
import com.lorvatec.R;
import com.lorvatec.activity.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

/** The update check of the tab screen against the server's version (the app's is 1.0). */
public class UpdateTest extends AppTest {

    /** The update dialog on the screen, or null. */
    private static Dialog updateDialog() {
        // getShownDialogs also lists dismissed dialogs, so only one still showing counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.update_vName) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void noUpdateWhenTheVersionsMatch() {
        tab(0);
        assertNull(updateDialog());
    }

    @Test
    public void aForcedUpdateDownloadsTheApkAndInstallsIt() throws Exception {
        server.data().version.name = "1.1";
        // type 1 makes the update forced: no cancel button, and the dialog cannot be cancelled.
        server.data().version.type = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity main = tab(0);
        Dialog update = updateDialog();
        assertEquals("1.1", text(update.getWindow().getDecorView(), R.id.update_vName));
        assertEquals("no way to put it off", View.GONE, update.findViewById(R.id.update_tvCancel).getVisibility());
        assertFalse(shadowOf(update).isCancelable());

        update.findViewById(R.id.update_layoutOk).performClick();
        // settle runs the download to 100% before the install intent is read.
        settle();
        assertEquals("正在更新\t100%", text(update.getWindow().getDecorView(), R.id.update_tvProgress));
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.lorvatec.fileprovider", install.getData().getAuthority());
        // The downloaded file is a zip whose version.txt must hold 1.1, the server's version.
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "lorvatec-1.0.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            assertEquals("1.1", new String(zip.getInputStream(zip.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void anOptionalUpdatePutOffIsNotOfferedAgainThatDay() {
        // Only the name changes, so the update is optional; once it is put off, a second start
        // that day shows no prompt.
        server.data().version.name = "1.1";
        tab(0);
        Dialog update = updateDialog();
        update.findViewById(R.id.update_tvCancel).performClick();
        assertFalse(update.isShowing());
        tab(0);
        assertNull(updateDialog());
    }
}
