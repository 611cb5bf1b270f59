/*
 * Stand-in for OkGo 3 (com.lzy.okgo; not served by any registry): a request with a body. The
 * params(...) go in a form body (application/x-www-form-urlencoded), or in a multipart body with
 * the files when isMultipart(true) or a file is given; upJson(...) sends that JSON as the body
 * instead. Sending the body reports uploadProgress on the main thread.
 */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private boolean isMultipart;
    private String json;
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R params(String key, File file) {
        List<File> kept = files.get(key);
        if (kept == null) files.put(key, kept = new ArrayList<>());
        kept.add(file);
        return (R) this;
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @Override
    protected boolean paramsInQuery() {
        return false;
    }

    protected RequestBody generateRequestBody(AbsCallback<T> callback) {
        RequestBody body;
        if (json != null) {
            body = RequestBody.create(MediaType.get("application/json; charset=utf-8"), json);
        } else if (isMultipart || !files.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String value : e.getValue()) builder.addFormDataPart(e.getKey(), value);
            }
            for (Map.Entry<String, List<File>> e : files.entrySet()) {
                for (File file : e.getValue()) {
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    RequestBody part = RequestBody.create(MediaType.get(type != null ? type : "application/octet-stream"), file);
                    builder.addFormDataPart(e.getKey(), file.getName(), part);
                }
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String value : e.getValue()) builder.add(e.getKey(), value);
            }
            body = builder.build();
        }
        return new ProgressBody(body, callback);
    }

    /** Counts the bytes written and reports each new whole percent, then FINISH. */
    private static final class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final AbsCallback<?> callback;

        ProgressBody(RequestBody body, AbsCallback<?> callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;
                int percent = -1;

                @Override
                public void write(Buffer source, long count) throws IOException {
                    super.write(source, count);
                    written += count;
                    final Progress progress = new Progress();
                    progress.fraction = total > 0 ? (float) written / total : 0;
                    progress.status = written == total ? Progress.FINISH : Progress.LOADING;
                    int now = (int) (progress.fraction * 100);
                    // Upload progress is posted once for each new whole percent and once more for
                    // FINISH, while the OkGo library spaces its uploadProgress calls by time
                    // (OkGo.REFRESH_TIME) and always sends the last one.
                    if (now == percent && progress.status != Progress.FINISH) return;
                    percent = now;
                    OkGo.getInstance().getDelivery().post(() -> callback.uploadProgress(progress));
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
