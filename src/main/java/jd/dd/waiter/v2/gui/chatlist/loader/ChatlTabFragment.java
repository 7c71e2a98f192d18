/*
 * Gives the chat tab a bare container and fills it with the host's message box fragment, attached
 * as a child fragment. The container is a FrameLayout with a generated id, so the transaction in
 * onViewCreated can target it. The provider has to be set before the view is created; a provider
 * set later shows nothing until the view is created again.
 */
package jd.dd.waiter.v2.gui.chatlist.loader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jd.dd.waiter.v2.gui.fragments.DDUIContract;

/**
 * The notifications tab of the chat tab: shows the message box the host supplies through its
 * ViewProvider, or nothing when the host has none.
 */
public class ChatlTabFragment extends Fragment {
    private DDUIContract.ViewProvider mViewProvider;

    public void setDDViewProvider(DDUIContract.ViewProvider provider) {
        mViewProvider = provider;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // replace() needs a container id that exists inside this fragment's view.
        frame.setId(View.generateViewId());
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Fragment box = mViewProvider != null ? mViewProvider.getMessageBoxFragment() : null;
        // A fragment instance can be attached in one place at a time, so a box that is already
        // added is left alone.
        if (box != null && !box.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), box).commitAllowingStateLoss();
        }
    }
}
