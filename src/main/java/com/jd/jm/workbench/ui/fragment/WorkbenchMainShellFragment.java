/*
 * Router-registered shell fragment that uses the th_workbench_shell layout and, once its view
 * exists, places a HomeFragment into shell_container.
 */
package com.jd.jm.workbench.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.jm.workbench.R;
import com.weltetia.amon.router.annotation.RouterService;
import com.meltatix.base.fragment.JMSimpleFragment;

/**
 * 主工作台壳子
 */
@RouterService
public class WorkbenchMainShellFragment extends JMSimpleFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new HomeFragment replaces whatever the container holds on every view creation,
        // including after recreation from saved state.
        HomeFragment fragment = new HomeFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.shell_container, fragment)
                .commit();
    }

    @Override
    public int getLayoutID() {
        return R.layout.th_workbench_shell;
    }

}
