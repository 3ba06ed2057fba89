/*
 * Turns touch events into recording calls on the shared MyAudioRecorder. ACTION_DOWN runs start,
 * which checks the microphone permission, records into a new cache file and posts the maxTime
 * timer. UP, CANCEL or the timer run finish, which measures the length, clears state through
 * resetRecordCd and then cancels the file or hands it to RecordListener. The recording flag makes
 * start and finish each act once per gesture, so a timer that has already finished leaves the
 * later UP with nothing to do.
 */
package com.selrono.app.dating.view.record;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.selrono.app.baselibrary.utils.ScreenUtil;
import com.selrono.app.dating.R;
import com.selrono.app.dating.activity.ChatActivity;

import java.io.File;

/**
 * Hold-to-talk button. Pressing starts a recording, releasing hands the file and its length in
 * whole seconds to the listener. Sliding up before release cancels; a recording under one second
 * is dropped and the host shows its "too short" tip. A recording ends by itself after 60 seconds.
 */
public class RecordButton extends AppCompatButton {
    /**
     * Used both as the timer delay and as the cap on the reported length.
     */
    private static final int MAX_SECONDS = 60;
    private MyAudioRecorder audioRecorder;
    private RecordListener recordListener;
    private ChatActivity activity;
    private boolean recording;
    private boolean cancel;
    private long startTime;
    /**
     * Fires only if the finger is still down at the cap and sends what was recorded; resetRecordCd
     * removes it on any earlier finish.
     */
    private final Runnable maxTime = new Runnable() {
        @Override
        public void run() {
            finish(true);
        }
    };

    public RecordButton(Context context) {
        super(context);
        setText(R.string.record_hold);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.record_hold);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.record_hold);
    }

    public void setAudioRecord(MyAudioRecorder audioRecorder) {
        this.audioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void setActivity(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears any recording state so the next press starts a new recording.
     */
    public void resetRecordCd() {
        // Removing the pending timer keeps an old one from ending a later recording.
        removeCallbacks(maxTime);
        recording = false;
        cancel = false;
        setText(R.string.record_hold);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording) {
                    // y is relative to the button's top and negative above it, so only a finger
                    // more than dip2px(50) above the top edge cancels; sliding back down clears
                    // the flag again.
                    cancel = event.getY() < -ScreenUtil.dip2px(getContext(), 50);
                    setText(cancel ? R.string.record_cancel : R.string.record_release);
                }
                break;
            case MotionEvent.ACTION_UP:
                finish(!cancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture taken away from the view always discards the recording.
                finish(false);
                break;
        }
        // Claiming every event keeps the MOVE and UP events of the gesture coming after DOWN.
        return true;
    }

    private void start() {
        if (recording || audioRecorder == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            if (activity != null) {
                // This press records nothing; once permission is granted the user must press
                // again.
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 103);
            }
            return;
        }
        // The current time in the name gives each recording its own file.
        String path = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        // On a failed start no state changes, so MOVE and UP are ignored.
        if (!audioRecorder.start(path)) {
            return;
        }
        recording = true;
        cancel = false;
        startTime = System.currentTimeMillis();
        setText(R.string.record_release);
        postDelayed(maxTime, MAX_SECONDS * 1000L);
    }

    private void finish(boolean send) {
        if (!recording) {
            return;
        }
        // Truncates to whole seconds: 1.9 s gives 1 and 0.8 s gives 0, which is too short. The cap
        // turns a timer that runs late, say at 60.2 s, into 60.
        int seconds = (int) Math.min(MAX_SECONDS, (System.currentTimeMillis() - startTime) / 1000);
        // State is cleared before the listener runs, so the button is ready for a new press.
        resetRecordCd();
        if (!send) {
            audioRecorder.cancel();
        } else if (seconds < 1) {
            audioRecorder.cancel();
            if (activity != null) {
                activity.showTips();
            }
        } else {
            String path = audioRecorder.stop();
            // stop returns null when nothing usable was captured; the listener then gets no call.
            if (path != null && recordListener != null) {
                recordListener.recordEnd(path, seconds);
            }
        }
    }

    public interface RecordListener {
        void recordEnd(String audioPath, int recordTime);
    }
}
