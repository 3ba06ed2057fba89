package com.selrono.app.dating.util;

import android.content.Context;
import android.util.Log;

import com.selrono.app.dating.listener.FileListener;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okhttp3.Call;
import okhttp3.Callback;
import okio.Okio;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file into the app's external "district" directory, named after the last path segment
 * of the URL.
 */
public class DownloadUtil {

    public static void download(final Context context, final String url, final FileListener listener) {
        final long startTime = System.currentTimeMillis();
        Log.i("DOWNLOAD", "startTime=" + startTime);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // OkHttp runs the callback on its own background thread, so the listener is not called on
        // the main thread.
        getOkHttpClient().newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                Log.i("DOWNLOAD", "download failed");
                listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BufferedSink sink = null;
                File file = null;
                try {
                    String destFileDir = context.getExternalFilesDir("district").getAbsolutePath();
                    // Example: ".../maps/city.json" is saved as "city.json". Two URLs with the
                    // same last segment map to one file.
                    String fileName = url.substring(url.lastIndexOf("/") + 1);
                    file = new File(destFileDir, fileName);
                    // Already downloaded: hand back the cached file
                    if (file.exists()) {
                        listener.onSuccess(file.getAbsolutePath());
                        return;
                    }
                    // An error answer is not the file: nothing is saved under its name
                    if (!response.isSuccessful()) {
                        listener.onFail();
                        return;
                    }
                    Log.i("DOWNLOAD", "exist:" + file.exists() + "    " + file.length());
                    sink = Okio.buffer(Okio.sink(file));
                    sink.writeAll(response.body().source());
                    // Closed before reporting success so the file is fully written. The finally
                    // block covers paths that throw before this line.
                    sink.close();
                    sink = null;
                    listener.onSuccess(file.getAbsolutePath());
                    Log.i("DOWNLOAD", "download success   path:" + file.getAbsolutePath() + "    " + file.length());
                    Log.i("DOWNLOAD", "totalTime=" + (System.currentTimeMillis() - startTime));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("DOWNLOAD", "download failed");
                    // A transfer cut short leaves no partial file for the exists check above
                    if (sink != null) {
                        file.delete();
                    }
                    listener.onFail();
                } finally {
                    if (sink != null) {
                        sink.close();
                    }
                }
            }
        });
    }

    public static OkHttpClient getOkHttpClient() {
        // The default builder keeps the platform certificate and hostname checks
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        return builder.build();
    }
}
