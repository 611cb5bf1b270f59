/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): a callback that saves the
 * answer to a file named after the URL's last path segment, in the app's external files folder
 * Download (the internal files folder when there is no external storage), and reports
 * downloadProgress on the main thread. The body is the saved file.
 */
package com.lzy.okgo.callback;

import android.content.Context;
import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    public FileCallback() {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        Context context = OkGo.getInstance().getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        File file = new File(dir, name.isEmpty() ? "download" : name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("no body");
        long total = body.contentLength();
        long done = 0;
        int percent = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                int now = total > 0 ? (int) (done * 100 / total) : 0;
                if (now != percent) {
                    percent = now;
                    report(total > 0 ? (float) done / total : 0, Progress.LOADING);
                }
            }
        }
        report(1, Progress.FINISH);
        return file;
    }

    private void report(float fraction, int status) {
        final Progress progress = new Progress();
        progress.fraction = fraction;
        progress.status = status;
        OkGo.getInstance().getDelivery().post(() -> downloadProgress(progress));
    }
}
