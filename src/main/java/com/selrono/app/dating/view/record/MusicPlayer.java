/*
 * Keeps one MediaPlayer for all clips and makes this object its prepared, completion, buffering
 * and error listener, so each player event passes through here before reaching OnMusicListener.
 * playUrl stops any current clip, resets the shared player, gives it the new URL and prepares it
 * asynchronously. The playing flag is the shared state: stop uses it to do nothing when idle, and
 * onPrepared uses it to forward only while a clip is active. stop and errors end with stoped(),
 * while a natural end reports onCompletion instead.
 */
package com.selrono.app.dating.view.record;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

/**
 * Plays one voice clip from a URL at a time and runs the clip's row animation meanwhile. The
 * listener starts playback from onPrepared.
 */
public class MusicPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    private OnMusicListener listener;
    private MediaPlayer mediaPlayer;
    private AnimationDrawable anim;
    private long messageId;
    // True from playUrl until stop or completion, so a clip that is still preparing counts as
    // playing.
    private boolean playing;

    public MusicPlayer(Context context, OnMusicListener listener) {
        this.listener = listener;
    }

    public void setOnMusicListener(OnMusicListener listener) {
        this.listener = listener;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playUrl(String url, AnimationDrawable anim) {
        // Ends the previous clip first, so its row animation returns to its first frame and the
        // listener hears stoped() before the new clip begins; with nothing playing this does
        // nothing.
        stop();
        // The player is created once and reused, so its four listeners are registered only on
        // first use.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
        this.anim = anim;
        try {
            // reset puts a reused player back to its idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            // Set only once setDataSource and prepareAsync have not thrown, so a bad URL leaves
            // playing false.
            playing = true;
            if (anim != null) {
                anim.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The exception comes before anim.start, so this only resets the frame and drops the
            // reference.
            stopAnim();
        }
    }

    public void stop() {
        // playing becomes true only after the player exists, so mediaPlayer is non-null past this
        // check.
        if (!playing) {
            return;
        }
        playing = false;
        mediaPlayer.reset();
        stopAnim();
        if (listener != null) {
            listener.stoped();
        }
    }

    private void stopAnim() {
        if (anim != null) {
            anim.stop();
            // Frame 0 leaves the row in its idle image; clearing anim keeps a later stopAnim from
            // touching that old row.
            anim.selectDrawable(0);
            anim = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (playing && listener != null) {
            listener.onPrepared(mp);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Completion sends onCompletion rather than stoped(), and clearing playing makes a later
        // stop() do nothing.
        playing = false;
        stopAnim();
        if (listener != null) {
            listener.onCompletion(mp);
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (listener != null) {
            listener.onBufferingUpdate(mp, percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Ends like a stop; returning true keeps onCompletion from running too.
        stop();
        return true;
    }

    public interface OnMusicListener {
        void onPrepared(MediaPlayer mp);

        void onBufferingUpdate(MediaPlayer mp, int percent);

        void stoped();

        void onCompletion(MediaPlayer mp);
    }
}
