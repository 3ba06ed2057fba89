/*
 * Builds one multipart POST from the common and user fields, a type code and the given files, then
 * sends it asynchronously through one static OkHttp client. The JSON reply is parsed into a
 * FileUploadNetWordResult. Every outcome goes through finish: a network failure, an unparsable
 * body, an error object or a success. finish moves to the main thread and calls the listener in a
 * fixed order, always ending with onAfterUpload. onBeforeUpload is the exception: it runs on the
 * calling thread just before the request is queued.
 */
package com.selrono.app.dating.util;

import android.accounts.NetworkErrorException;
import android.os.Handler;
import android.os.Looper;

import com.selrono.app.baselibrary.utils.GsonUtil;
import com.selrono.app.baselibrary.utils.StringUtil;
import com.selrono.app.dating.network.CommonParams;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart upload of files. Each map entry becomes a file part named by its key (sent in key
 * order), next to a "type" part (UploadEnum code) and the common and user fields. The listener is
 * called on the main thread.
 */
public class OkhttpUploadMultipleFileUtil {
    /**
     * Static, so every instance shares one client along with its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final OnUploadListener listener;
    /**
     * Bound to the main looper, so finish delivers callbacks on the UI thread whichever thread
     * OkHttp answers on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public OkhttpUploadMultipleFileUtil(OnUploadListener listener) {
        this.listener = listener;
    }

    /**
     * Every value in files must be a non-null File and no key may be null. Otherwise the TreeMap
     * copy, the cast or getName throws before anything is sent and before onBeforeUpload.
     */
    public void upload(String url, Map<String, ?> files, int type) throws NetworkErrorException {
        if (StringUtil.isBlank(url)) {
            throw new NetworkErrorException("no upload url");
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        Map<String, String> fields = CommonParams.commonParams();
        // User fields are added after the common ones, so on a shared key the user value wins.
        fields.putAll(CommonParams.userInfo());
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // A null value is sent as an empty part rather than skipped, so every key still
            // reaches the server.
            body.addFormDataPart(field.getKey(), field.getValue() == null ? "" : field.getValue());
        }
        body.addFormDataPart("type", String.valueOf(type));
        // The copy sorts keys as strings: keys file1, file2 and file10 are sent as file1, file10,
        // file2.
        for (Map.Entry<String, ?> entry : new TreeMap<>(files).entrySet()) {
            File file = (File) entry.getValue();
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        final MultipartBody requestBody = body.build();
        // Runs synchronously before the request is queued; a blank url has already thrown by this
        // point, so it is skipped then.
        listener.onBeforeUpload();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, "上传失败，请检查网络", 0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                FileUploadNetWordResult result;
                try {
                    // The HTTP status is not checked here; a body that Gson cannot parse becomes
                    // null and is reported as a failure.
                    result = GsonUtil.GsonToBean(response.body().string(), FileUploadNetWordResult.class);
                } catch (RuntimeException e) {
                    result = null;
                }
                // Success needs no error object and a non-null URL list; an empty list still
                // counts as success.
                if (result != null && result.getError() == null && result.getResult() != null) {
                    finish(result, null, requestBody.contentLength());
                } else {
                    String msg = result != null && result.getError() != null ? result.getError().getMsg() : null;
                    finish(null, msg == null ? "上传失败" : msg, 0);
                }
            }
        });
    }

    /**
     * A non-null result means success. length is the whole request body size, reported once as
     * both written and total.
     */
    private void finish(final FileUploadNetWordResult result, final String failMsg, final long length) {
        handler.post(() -> {
            if (result != null) {
                listener.onProgress(length, length, true);
                listener.onUploadSuccess(result);
            } else {
                listener.onUploadFail(failMsg);
            }
            listener.onAfterUpload();
        });
    }

    public interface OnUploadListener {
        void onBeforeUpload();

        void onProgress(long written, long total, boolean done);

        void onUploadSuccess(FileUploadNetWordResult result);

        void onUploadFail(String msg);

        void onAfterUpload();
    }
}
