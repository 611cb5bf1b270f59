/*
 * Runs a self-reposting Runnable on a Handler while the activity is resumed. Each run pulls one
 * frame from the static FrameSource, shows it in the preview and tries to decode it with ZXing.
 * onResume starts the loop and onPause removes the pending run. The first successful decode sets
 * the result and finishes the screen.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.camera.DeviceCamera;

import java.util.Collections;

/**
 * 扫一扫: reads camera frames until one holds a QR code or barcode, then finishes with RESULT_OK
 * and the decoded text in the "code" extra.
 */
public class CommonScanActivity extends BaseActivity {

    /**
     * Where the frames come from.
     */
    public interface FrameSource {
        /**
         * The camera's current frame, or null when there is none.
         */
        Bitmap nextFrame();
    }

    /**
     * Is static, so every scan screen reads from the same source; assigning a new FrameSource
     * changes where all later scans take their frames from.
     */
    public static FrameSource frames = new DeviceCamera();

    /**
     * Sets the wait in milliseconds between the end of one attempt and the next; decoding time
     * comes on top.
     */
    private static final long FRAME_INTERVAL = 300;

    private final Handler handler = new Handler();
    private ImageView iv_preview;

    /**
     * Posts to the Handler created with the activity, so each run happens on that thread's looper,
     * the same one that updates iv_preview.
     */
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = frames.nextFrame();
            String code = null;
            if (frame != null) {
                iv_preview.setImageBitmap(frame);
                code = decode(frame);
            }
            // A null frame counts the same as a frame without a code: the loop waits one interval
            // and tries again.
            if (code == null) {
                handler.postDelayed(this, FRAME_INTERVAL);
            } else {
                setResult(RESULT_OK, new Intent().putExtra("code", code));
                finish();
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_common_scan;
    }

    @Override
    protected void initView() {
        super.initView();
        TopMenuHeader topMenuHeader = new TopMenuHeader(getWindow().getDecorView());
        topMenuHeader.tv_title.setText("扫一扫");
        topMenuHeader.rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_preview = (ImageView) findViewById(R.id.iv_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the loop on each resume, which pairs with the removal in onPause so that only
        // one chain of runs is pending.
        handler.post(scan);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the pending run so that no frames are read or decoded while the screen is paused.
        handler.removeCallbacks(scan);
    }

    /**
     * The text of the QR code or barcode in the picture, or null when it holds none.
     */
    static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // Copies the ARGB pixels row by row, with a stride equal to the width, into the array
        // RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            // MultiFormatReader tries all the formats it supports; the TRY_HARDER hint makes it
            // search more thoroughly at the cost of time.
            return new MultiFormatReader().decode(bitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
