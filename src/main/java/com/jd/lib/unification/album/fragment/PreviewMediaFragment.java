/*
 * Shows one preview page for a LocalMedia: a fitted picture, or a video that waits to be started.
 * The media rides in the fragment arguments so a recreated page gets it back in onCreate, and
 * onCreateView builds the views in code. The pager's owner calls pauseVideo and
 * startVideoAfterInitAnimationEnd, while onPause also stops playback.
 */
package com.jd.lib.unification.album.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.weltetia.common.widget.image.ImageLoader2;

import java.io.File;

/**
 * One page of the media preview: a picture, or a video that plays in place.
 */
public class PreviewMediaFragment extends Fragment {

    private static final String ARG_MEDIA = "media";

    private LocalMedia media;
    private VideoView videoView;

    public static PreviewMediaFragment newInstance(LocalMedia media) {
        PreviewMediaFragment fragment = new PreviewMediaFragment();
        Bundle args = new Bundle();
        // Arguments survive the fragment being recreated by its manager, unlike a field set on the
        // instance.
        args.putParcelable(ARG_MEDIA, media);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        media = getArguments() == null ? null : (LocalMedia) getArguments().getParcelable(ARG_MEDIA);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        // Missing media or an empty path gives a plain black page.
        if (media == null || TextUtils.isEmpty(media.getPath())) {
            return root;
        }
        if (media.isPicture()) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            try {
                ImageLoader2.getInstance().load(inflater.getContext(), imageView, media.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // videoView is set only for videos, so the play and pause methods do nothing on
            // picture pages.
            videoView = new VideoView(inflater.getContext());
            root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // The URI is only set here; playback starts in startVideoAfterInitAnimationEnd.
            videoView.setVideoURI(Uri.fromFile(new File(media.getPath())));
        }
        return root;
    }

    /**
     * A page can always be dragged down; a playing video is paused by the pager first.
     */
    public boolean canDropDown() {
        // getView is non-null once onCreateView has run, since it returns root in every case, so
        // this is true for any created page.
        return getView() != null;
    }

    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void startVideoAfterInitAnimationEnd() {
        if (videoView != null) {
            videoView.start();
        }
    }

    /**
     * @return "video:" or "image:" followed by the media path
     */
    public String getUri() {
        if (media == null) {
            return null;
        }
        // Example: a video at /sdcard/a.mp4 gives "video:/sdcard/a.mp4".
        return (media.isPicture() ? "image:" : "video:") + media.getPath();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The adapter keeps non-current pages at STARTED, so this also runs when the page is
        // swiped away and stops its video.
        pauseVideo();
    }
}
