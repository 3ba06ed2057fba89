/*
 * Drives a version update in three stages: showDialog builds and shows the prompt, update
 * registers this object with HomeActivity and requests storage permission, and progress downloads
 * the APK. The download runs on OkHttp's background thread. Its result returns to the UI thread
 * through runOnUiThread into finish, which closes the dialog and either shows a failure toast or
 * launches the installer. The views and dialog are created in showDialog, so progress and finish
 * only work after it.
 */
package com.selrono.app.dating.dialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.HomeActivity;
import com.selrono.app.dating.model.UpdateModel;
import com.selrono.app.dating.util.EasyPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * New-version prompt, shown after every successful api/update check (HomePresenter). "Update"
 * asks for storage permission; once HomeActivity hears it was granted it calls progress, which
 * downloads the APK with a progress bar and then opens the installer. A forced update cannot be
 * dismissed.
 */
public class UpdateDialog {
    private HomeActivity activity;
    private UpdateModel model;
    private Dialog dialog;
    private TextView tvTitle;
    private TextView tvContent;
    private ProgressBar progressBar;
    private View buttons;

    public UpdateDialog(HomeActivity activity, UpdateModel model) {
        this.activity = activity;
        this.model = model;
    }

    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update_version, null);
        tvTitle = view.findViewById(R.id.update_title);
        tvContent = view.findViewById(R.id.update_content);
        progressBar = view.findViewById(R.id.update_progress);
        buttons = view.findViewById(R.id.update_buttons);
        // The title string is a format resource filled with the model's version name.
        tvTitle.setText(activity.getString(R.string.update_title, model.getVersionName()));
        tvContent.setText(model.getContent());
        // Only a force value of exactly 1 makes the update mandatory; any other value lets the
        // user postpone.
        boolean force = model.getForce() == 1;
        View later = view.findViewById(R.id.update_later);
        later.setVisibility(force ? View.GONE : View.VISIBLE);
        later.setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.update_now).setOnClickListener(v -> update());
        dialog = new Dialog(activity, R.style.DialogStyle);
        dialog.setContentView(view);
        // When forced, back and outside taps cannot close the dialog, and the "later" button is
        // hidden.
        dialog.setCancelable(!force);
        dialog.show();
    }

    private void update() {
        // Granted at once or later, the answer reaches HomeActivity.onPermissionsGranted, which
        // calls progress.
        activity.setUpdateDialog(this);
        // Request code 104 with an empty rationale; the granted result is matched in HomeActivity,
        // which needs the dialog set on the line above.
        EasyPermissions.requestPermissions(activity, "", 104, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Switches to the progress view and downloads the APK.
     */
    public void progress(String title, String message) {
        tvTitle.setText(title);
        tvContent.setText(message);
        buttons.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Once downloading, the dialog can no longer be cancelled, even for an optional update, so
        // only finish closes it.
        dialog.setCancelable(false);
        File dir = activity.getExternalFilesDir("apk");
        // The file name comes from the version code, so version 12 is saved as update_12.apk. The
        // app's external "apk" folder is used, or the cache directory when external storage is
        // unavailable and getExternalFilesDir returns null.
        final File file = new File(dir != null ? dir : activity.getCacheDir(), "update_" + model.getVersionCode() + ".apk");
        // enqueue runs the callbacks off the main thread, which is why both paths post finish with
        // runOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(model.getUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> finish(null));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The output file is opened before the status check, so a non-2xx reply also
                // creates a file; the catch deletes it. Try-with-resources closes both streams on
                // every path.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; the bar is then never
                    // advanced, but the download still completes.
                    long total = response.body().contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // The percentage is computed in long before the cast, e.g. 4,096 of
                            // 8,192 bytes gives 409,600 / 8,192 = 50, with no int overflow on
                            // large files.
                            progressBar.setProgress((int) (done * 100 / total));
                        }
                    }
                    activity.runOnUiThread(() -> finish(file));
                } catch (IOException e) {
                    // A partial file is removed so a later attempt with the same version code does
                    // not find half an APK.
                    file.delete();
                    activity.runOnUiThread(() -> finish(null));
                }
            }
        });
    }

    /**
     * A null file means the download failed; a non-null file is handed to the package installer.
     */
    private void finish(File apk) {
        dialog.dismiss();
        if (apk == null) {
            activity.showCustomToast(activity.getString(R.string.update_failed));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // The new-task flag starts the installer as a separate task from this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            // Android 7+ refuses file:// URIs without a FileProvider.
            activity.showCustomToast(activity.getString(R.string.update_install_failed, apk.getAbsolutePath()));
        }
    }
}
