/*
 * Plays a video from a Uri through MediaPlayer onto this TextureView's surface, tracking two
 * integers: playState, the player's actual phase, and targetState, what the caller asked for.
 * setVideoUri and onSurfaceTextureAvailable both lead to openVideo, which builds and
 * asynchronously prepares a player only once both the Uri and the Surface exist. start() plays at
 * once if the player is prepared, otherwise it records STATE_START so the prepared or surface
 * callback starts it later. Internal MediaPlayer listeners update state, size and buffering, then
 * forward to the optional user listeners. Destroying the surface stops and frees the player.
 */
package com.weltetia.common.videoplayer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.weltetia.common.LogUtil;
import com.weltetia.common.unification.video.player.AudioFocusUtil;
import com.weltetia.common.unification.video.player.VideoPlayerConfig;

/**
 * 使用TextureView 展示视频
 */
public class TextureVideoView extends TextureView implements Handler.Callback, TextureView.SurfaceTextureListener {

    private final String tag = TextureVideoView.class.getSimpleName();
    /**
     * Actual player phase, one of the PlayerState values; releasePlayer and stopPlayback reset it
     * to 0, which is STATE_IDLE.
     */
    private int playState = 0;
    /**
     * Requested phase; STATE_START means playback should begin as soon as a prepared player and a
     * surface exist, and any other value keeps onSurfaceTextureAvailable from opening and starting
     * the video.
     */
    private int targetState = 0;

    private Context context;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Uri uri;

    /**
     * Native video size in pixels, read on prepare and on size change, and used as divisors in
     * scaleToFit and scaleToFill.
     */
    private int videoWidth, videoHeight;
    private boolean muted = false;
    /**
     * Last percent from onBufferingUpdate, reported by getBufferPercentage only while in a
     * playback state.
     */
    private int bufferPercentage;

    private MediaPlayer.OnPreparedListener userPreparedListener;
    private MediaPlayer.OnCompletionListener userCompletionListener;
    private MediaPlayer.OnErrorListener userErrorListener;
    private MediaPlayer.OnInfoListener userInfoListener;
    private MediaPlayer.OnSeekCompleteListener userSeekCompleteListener;
    private MediaPlayer.OnBufferingUpdateListener userBufferingUpdateListener;
    private MediaPlayer.OnVideoSizeChangedListener userVideoSizeChangedListener;

    /**
     * Chooses scaleToFit when true (whole frame shown with bars) or scaleToFill when false (frame
     * cropped) each time the video size changes; nothing in this class changes it.
     */
    private boolean fitInside = true;

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        if (LogUtil.isDebug) LogUtil.log(tag, "init");
        setSurfaceTextureListener(this);
        context = getContext();
        if (LogUtil.isDebug)
            LogUtil.log("TextureVideoView",
                    "view init  " + Thread.currentThread().getName());

    }

    /**
     * Resets and frees the current player and marks playState idle; passing false keeps
     * targetState so a pending start request survives the release. Does nothing when no player
     * exists.
     */
    private void releasePlayer(boolean setTargetStateIdle) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playState = 0;
            if (setTargetStateIdle) {
                targetState = 0;
            }
        }
    }

    /**
     * 设置要播放的视频的Uri
     */
    public void setVideoUri(Uri uri) {
        this.uri = uri;
        openVideo();
    }

    /**
     * Opens only when the Uri and Surface are both set and no prepare is in flight (playState 1 is
     * STATE_PREPARING); otherwise it returns silently and relies on a later call from setVideoUri,
     * from onSurfaceTextureAvailable when a start is pending, or from handleMessage.
     */
    private void openVideo() {
        if (uri == null)
            return;

        if (surface == null) {
            return;
        }

        if (playState == 1) {
            return;
        }

        if (VideoPlayerConfig.getInstance().isManageAudioFocus()) {
            AudioFocusUtil.setAudioFocus(context, !muted);
        }

        // Any previous player is freed first, so the null check below always creates a fresh
        // MediaPlayer.
        releasePlayer(false);
        try {
            if (mediaPlayer == null)
                mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingUpdateListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnSeekCompleteListener(internalSeekCompleteListener);
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.setOnVideoSizeChangedListener(internalVideoSizeChangedListener);
            if (muted) {
                // mute player
                mediaPlayer.setVolume(0, 0);
            }

            // Preparation runs asynchronously; internalPreparedListener completes the move to
            // STATE_PREPARED.
            mediaPlayer.prepareAsync();

            // wait for  callback  onPrepared
            playState = 1;
        } catch (Exception e) {
            // Any exception during setup, such as a rejected data source, leaves playState at
            // STATE_ERROR, so isInPlaybackState stays false and start only records the request.
            playState = -1;
            if (LogUtil.isError) e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // Unlike releasePlayer, sets targetState to STATE_STOP so a newly available surface does
        // not restart playback; with no player both states are left unchanged.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playState = PlayerState.STATE_IDLE;
            targetState = PlayerState.STATE_STOP;
        }
    }

    /**
     * Undoes the TextureView default stretch, then scales the video by the larger view-to-video
     * ratio around the view center, cropping overflow. Example: view 1000x500, video 200x200:
     * preScale (0.2, 0.4) shrinks the content to 200x200, preTranslate moves it by (400, 150) to
     * the center, then postScale by max(5, 2.5) = 5 about (500, 250) gives 1000x1000, cropping top
     * and bottom.
     */
    private void scaleToFill() {
        float sx = getWidth() / (float) videoWidth;
        float sy = getHeight() / (float) videoHeight;

        Matrix matrix = new Matrix();
        float maxScale = Math.max(sx, sy);
        matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
        matrix.preScale(videoWidth / (float) getWidth(), videoHeight / (float) getHeight());
        matrix.postScale(maxScale, maxScale, getWidth() / 2, getHeight() / 2);
        this.setTransform(matrix);
        postInvalidate();
    }

    /**
     * Same base transform as scaleToFill but scales by the smaller ratio so the whole frame stays
     * visible; for the 1000x500 view and 200x200 video it scales by 2.5 to a centered 500x500 with
     * side bars.
     */
    private void scaleToFit() {
        float sx = getWidth() / (float) videoWidth;
        float sy = getHeight() / (float) videoHeight;

        Matrix matrix = new Matrix();
        matrix.preTranslate((getWidth() - videoWidth) / 2, (getHeight() - videoHeight) / 2);
        matrix.preScale(videoWidth / (float) getWidth(), videoHeight / (float) getHeight());

        if (sx >= sy) {
            matrix.postScale(sy, sy, getWidth() / 2, getHeight() / 2);
        } else {
            matrix.postScale(sx, sx, getWidth() / 2, getHeight() / 2);
        }
        this.setTransform(matrix);
        postInvalidate();
    }

    /**
     * User listeners are only stored; the internal listeners registered in openVideo call them
     * after updating this view's state, so they may be set before or after setVideoUri.
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        userPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.userCompletionListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.userErrorListener = listener;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        this.userInfoListener = listener;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        this.userSeekCompleteListener = listener;
    }

    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        this.userVideoSizeChangedListener = listener;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        this.userBufferingUpdateListener = listener;
    }

    // --------------------------------------
    // prepare callback
    // --------------------------------------

    MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (LogUtil.isDebug)
                LogUtil.log("TextureVideoView",
                        "prepare  " + Thread.currentThread().getName());

            // State and size are recorded before start() runs, so isInPlaybackState is already
            // true and a pending STATE_START request plays immediately.
            playState = PlayerState.STATE_PREPARED;

            if (LogUtil.isDebug)
                LogUtil.log(tag, "onPrepared " + mp.getVideoWidth() + "   " + mp.getVideoHeight());

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();


            //when surfaceTexture attached is later than   mediaPlayer 's  prepare
            if (targetState == PlayerState.STATE_START) {
                TextureVideoView.this.start();
            }
            if (null != userPreparedListener) {
                userPreparedListener.onPrepared(mp);
            }

            TextureVideoView.this.measure(videoWidth, videoHeight);
            TextureVideoView.this.requestLayout();
        }
    };

    // --------------------------------------
    // seek
    // --------------------------------------

    MediaPlayer.OnSeekCompleteListener internalSeekCompleteListener = new MediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (null != userSeekCompleteListener) {
                userSeekCompleteListener.onSeekComplete(mp);
            }

        }
    };

    // --------------------------------------
    // completion
    // --------------------------------------

    MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Only a run without a prior error is marked STATE_PLAYBACK_COMPLETED;
            // isInPlaybackState accepts that state, so start() can play again afterwards.
            if (playState != PlayerState.STATE_ERROR) {
                playState = PlayerState.STATE_PLAYBACK_COMPLETED;
            }
            if (null != userCompletionListener) {
                userCompletionListener.onCompletion(mp);
            }
        }
    };

    // --------------------------------------
    // video size changed
    // --------------------------------------
    MediaPlayer.OnVideoSizeChangedListener internalVideoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            // Reads the size from the player rather than the callback arguments, then reapplies
            // the transform chosen by fitInside.
            videoHeight = mp.getVideoHeight();
            videoWidth = mp.getVideoWidth();
            if (fitInside) {
                scaleToFit();
            } else {
                scaleToFill();
            }
            if (null != userVideoSizeChangedListener) {
                userVideoSizeChangedListener.onVideoSizeChanged(mp, width, height);
            }
        }
    };

    // --------------------------------------
    // info  比如 buffering_start  buffering_end
    // --------------------------------------
    MediaPlayer.OnInfoListener internalInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            if (null != userInfoListener) {
                userInfoListener.onInfo(mp, what, extra);
            }
            // Always reports the info as unhandled, whatever the user listener returns.
            return false;
        }
    };

    // --------------------------------------
    // error
    // --------------------------------------
    MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            playState = PlayerState.STATE_ERROR;
            if (null != userErrorListener) {
                userErrorListener.onError(mp, what, extra);
            }
            // Returning false makes MediaPlayer call the completion listener next; playState
            // stays ERROR after an error.
            return false;
        }
    };

    // --------------------------------------
    // buffering
    // --------------------------------------
    private MediaPlayer.OnBufferingUpdateListener internalBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Stored even when no user listener is set, so getBufferPercentage can report it.
            bufferPercentage = percent;

            if (null != userBufferingUpdateListener) {
                userBufferingUpdateListener.onBufferingUpdate(mp, percent);
            }
        }
    };

    /**
     * Returns the live player, or null before the first open and after stopPlayback or surface
     * destruction.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    //--------------------------------------

    private boolean isInPlaybackState() {
        // True only with a player present in STATE_PREPARED, STATE_START or
        // STATE_PLAYBACK_COMPLETED; while idle, preparing or after an error, callers skip the
        // player and use fallback values.
        return mediaPlayer != null &&
                playState != PlayerState.STATE_ERROR &&
                playState != PlayerState.STATE_IDLE &&
                playState != PlayerState.STATE_PREPARING;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (LogUtil.isDebug)
            LogUtil.log(tag, "onSurfaceTextureAvailable " + width + "   " + height);
        // 这个已经准备好了
        this.surface = new Surface(surface);

        // A start requested before the surface existed opens the video now; start() then only
        // re-records the request because the player is still preparing, and onPrepared plays it.
        if (targetState == PlayerState.STATE_START) {
            openVideo();
            start();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (LogUtil.isDebug)
            LogUtil.log(tag, width + " width:height  " + height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Playback cannot go on without the surface, so the player is stopped and targetState
        // becomes STATE_STOP; the wrapping Surface is released here and returning true lets
        // TextureView release the SurfaceTexture itself.
        stopPlayback();
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Calling start before preparation is not an error: the request is kept in targetState and
     * picked up by onPrepared or onSurfaceTextureAvailable.
     */
    public void start() {
        if (isInPlaybackState()) {
            playState = PlayerState.STATE_START;
            mediaPlayer.start();
        } else {
            targetState = PlayerState.STATE_START;
        }
    }


    /**
     * Returns -1 until prepared or after an error; getCurrentPosition returns 0 and
     * getBufferPercentage -1 in the same cases.
     */
    public int getDuration() {
        if (isInPlaybackState()) {
            return mediaPlayer.getDuration();
        }

        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getBufferPercentage() {
        if (isInPlaybackState()) {
            return bufferPercentage;
        }
        return -1;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (LogUtil.isDebug)
            LogUtil.log(tag, "handler   " + msg.what);

        // Message code 1 triggers another openVideo attempt; returning false lets the Handler also
        // run its own handleMessage.
        if (msg.what == 1) {
            openVideo();
        }
        return false;
    }


    /**
     * Integer codes shared by playState and targetState; 4 is not defined, and STATE_STOP is only
     * ever stored in targetState.
     */
    public static class PlayerState {
        public static final int STATE_ERROR = -1;
        public static final int STATE_IDLE = 0;
        public static final int STATE_PREPARING = 1;
        public static final int STATE_PREPARED = 2;
        public static final int STATE_START = 3;
        public static final int STATE_PLAYBACK_COMPLETED = 5;
        public static final int STATE_STOP = 6;
    }

}
