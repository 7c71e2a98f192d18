/*
 * Feeds the preview pager: each position of the given media list becomes a new
 * PreviewMediaFragment, and setPrimaryItem records the current page and fragment so callers can
 * pause, play or query that page.
 */
package com.jd.lib.unification.album.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.jd.lib.unification.album.fragment.PreviewMediaFragment;

import java.util.List;

/**
 * Pages of the media preview, one {@link PreviewMediaFragment} per item.
 */
public class PreviewPictureAdapter extends FragmentStatePagerAdapter {

    private final List<LocalMedia> medias;
    private int currentPosition;
    private PreviewMediaFragment currentFragment;

    public PreviewPictureAdapter(FragmentManager fm, List<LocalMedia> medias) {
        // With this behaviour only the primary page reaches RESUMED and the others stay STARTED,
        // so a page's onPause runs when it stops being current.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list is kept as given, not copied; changes to it show in the pager only after
        // notifyDataSetChanged.
        this.medias = medias;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return PreviewMediaFragment.newInstance(medias.get(position));
    }

    @Override
    public int getCount() {
        return medias == null ? 0 : medias.size();
    }

    public void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
        // The cast holds because getItem only ever makes PreviewMediaFragment pages.
        currentFragment = (PreviewMediaFragment) object;
    }

    public PreviewMediaFragment getCurrentFragment() {
        return currentFragment;
    }
}
