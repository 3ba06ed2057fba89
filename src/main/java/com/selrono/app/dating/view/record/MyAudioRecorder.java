package com.selrono.app.dating.view.record;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Records the microphone into an AAC (.m4a) file with MediaRecorder, one recording at a time.
 */
public class MyAudioRecorder {
    private MediaRecorder recorder;
    private String path;

    /**
     * Starts recording into path. Returns false when the recorder could not start.
     */
    public boolean start(String path) {
        this.path = path;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            release();
            return false;
        }
    }

    /**
     * Ends the recording and returns the file's path, or null when nothing usable was recorded.
     */
    public String stop() {
        if (recorder == null) {
            return null;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when no audio was captured yet.
            ok = false;
        }
        release();
        if (!ok) {
            new File(path).delete();
        }
        return ok ? path : null;
    }

    /**
     * Ends the recording and deletes its file.
     */
    public void cancel() {
        if (stop() != null) {
            new File(path).delete();
        }
    }

    private void release() {
        recorder.release();
        recorder = null;
    }
}
