/*
 * Loads the bitmap from the data Uri when the screen starts and shows it. 确定 crops the centred
 * square, writes it to the cache directory and returns its file Uri. Any other click finishes the
 * screen without setting a result.
 */
package com.lorvatec.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvatec.R;
import com.lorvatec.activity.base.BaseActivity;
import com.lorvatec.base.TopMenuHeader;
import com.lorvatec.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪头像: shows the picture of the data Uri in the clip frame and, on 确定, finishes with its
 * centre square saved as a JPEG file, whose file Uri is the result's data (MyAccountActivity
 * uploads it).
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Is null until initView decodes the picture; if decoding fails, the screen closes before any
     * click can use it.
     */
    private Bitmap picture;

    @Override
    protected int getLayout() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView() {
        super.initView();
        TopMenuHeader topMenuHeader = new TopMenuHeader(getWindow().getDecorView());
        topMenuHeader.tv_title.setText("裁剪头像");
        topMenuHeader.tv_save.setText("确定");
        topMenuHeader.tv_save.setVisibility(View.VISIBLE);
        topMenuHeader.tv_save.setOnClickListener(this);
        topMenuHeader.rl_back.setOnClickListener(this);
        // Opens the stream through the ContentResolver, so both content and file Uris can be read.
        // A FileNotFoundException is an IOException, so it falls into the catch.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            picture = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            picture = null;
        }
        // decodeStream returns null for data it cannot decode. In that case the screen shows a
        // toast, finishes and returns early so that no image is set.
        if (picture == null) {
            ToastUtils.showToast(this, "图片读取失败");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip)).setImageBitmap(picture);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_save) {
            clip();
        } else {
            // Handles the back button: the screen finishes without setResult, so the caller gets
            // RESULT_CANCELED.
            finish();
        }
    }

    private void clip() {
        // Crops a centred square. For a 1200×800 picture, side is 800, the x offset is (1200 -
        // 800) / 2 = 200 and the y offset is 0.
        int side = Math.min(picture.getWidth(), picture.getHeight());
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2, (picture.getHeight() - side) / 2, side, side);
        // Uses a timestamped name so that each crop writes a new file in the app's cache
        // directory.
        File file = new File(getCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.showToast(this, "图片保存失败");
            return;
        }
        // Returns the saved file as a file Uri in the result Intent's data.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        finish();
    }
}
