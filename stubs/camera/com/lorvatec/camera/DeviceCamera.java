/*
 * Stand-in for the device camera (a device isn't rebuilt here): its frame is the picture a test put
 * in front of it with show(bitmap), else the image file that the start command names in the system
 * property camera.picture, else none.
 */
package com.lorvatec.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lorvatec.activity.CommonScanActivity;

public class DeviceCamera implements CommonScanActivity.FrameSource {

    private static Bitmap picture;

    public static void show(Bitmap bitmap) {
        picture = bitmap;
    }

    @Override
    public Bitmap nextFrame() {
        String file = System.getProperty("camera.picture");
        if (picture == null && file != null) {
            picture = BitmapFactory.decodeFile(file);
        }
        return picture;
    }
}
