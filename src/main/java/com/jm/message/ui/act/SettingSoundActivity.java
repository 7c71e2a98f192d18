/*
 * Sound and vibration settings for one message source, chosen by the "from" intent extra (default
 * 2), which is passed to SoundConfigManager and to SoundType for tracking names. loadSettings
 * reads the stored tone type and the vibration and sound flags and draws them: one tone option
 * gets a check mark, both switches are set, and the tone list is shown only when sound is on. Each
 * change (tone tap, sound switch, vibration switch) shows a progress dialog and calls
 * updateRingInfo, which sends all three values at once. Both success and failure end in
 * loadSettings, which redraws from the stored values and dismisses the dialog. Option positions 0,
 * 1 and 2 map to config types 3, 2 and 1 through toConfigType and fromConfigType.
 */
package com.jm.message.ui.act;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.jmworkstation.jmview.ToastHelper;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.message.R;
import com.jm.message.category2.SoundConfigManager;
import com.jm.message.entity.RingConfigBuf;
import com.jm.message.helper.NotificationSoundUtils;
import com.jm.message.helper.SoundType;
import com.meltatix.application.JmApp;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.performance.PerformanceReporter;
import com.meltatix.util.ViewUtils2;
import com.meltatix.utils.ListUtil;
import com.meltatix.utils.SettingsUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingSoundActivity extends JMSimpleActivity implements View.OnClickListener {

    private SoundConfigManager ringService;
    /**
     * Every view with id android.R.id.title inside warnSoundContainer; a view's position in this
     * list is the option index used by all the index and file-name methods.
     */
    private List<TextView> optionViews;
    private SwitchView soundSwitch;
    private SwitchView shakeSwitch;
    private LinearLayout warnSoundContainer;

    private int fromType;
    private SoundType soundConfig;
    /**
     * Index of the chosen tone option; getRingFileName reads it, so it must hold the new choice
     * before updateRingInfo runs.
     */
    private int selectedIndex = 0;
    /**
     * Holds the update subscriptions; clearing it in onDestroy disposes them so no result callback
     * runs after the screen is gone.
     */
    private final CompositeDisposable updateDisposables = new CompositeDisposable();

    @Override
    protected int getLayoutID() {
        return R.layout.set_sound;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ringService = JmApp.getService(SoundConfigManager.class);
        mHandler = new Handler();
        mNavigationBarDelegate.setTitle(R.string.set_sound_titl);
        mNavigationBarDelegate.applyDefaultStyle();

        warnSoundContainer = findViewById(R.id.warn_sound_set_content);
        optionViews = ViewUtils2.findViewsById(warnSoundContainer, android.R.id.title);
        ViewUtils2.setOnClickListeners(optionViews, this);

        soundSwitch = findViewById(R.id.soundSV);
        soundSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (soundSwitch.isOpened()) {
                    PerformanceReporter.startTrackingNamed(SettingSoundActivity.this, soundConfig.getBellOpenSoundName());
                } else {
                    PerformanceReporter.startTrackingNamed(SettingSoundActivity.this, soundConfig.getBellCloseSoundName());
                }
                onSoundToggled(soundSwitch, soundSwitch.isOpened());
            }
        });

        shakeSwitch = findViewById(R.id.shakeSV);
        shakeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shakeSwitch.isOpened()) {
                    PerformanceReporter.startTrackingNamed(SettingSoundActivity.this, soundConfig.getShakeOpenSoundName());
                } else {
                    PerformanceReporter.startTrackingNamed(SettingSoundActivity.this, soundConfig.getShakeCloseSoundName());
                }
                onShakeToggled(shakeSwitch, shakeSwitch.isOpened());
            }
        });
        // A missing extra gives 2; the same value keys every read and write on ringService.
        fromType = getIntent().getIntExtra("from", 2);
        soundConfig = new SoundType(fromType);
        loadSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PerformanceReporter.startTrackingPage(this, "Me_Settings_Chat_SoundsVibrations","");
    }

    @Override
    protected void onDestroy() {
        updateDisposables.clear();
        super.onDestroy();
    }

    @Override
    public String getPageID(){
        return soundConfig.getBaseSoundName();
    }

    private void updateRingInfo() {
        int open = soundSwitch.isOpened() ? 1 : 0;
        String fileName = null;
        // With sound off a silent file name is sent instead of the selected tone; its casing
        // ("quite.wav" or "Quite.wav") depends on isLowerCaseSoundDevice.
        if (open == 0) {
            fileName = SettingsUtils.isLowerCaseSoundDevice() ? "quite.wav" : "Quite.wav";
        } else {
            fileName = getRingFileName();
        }
        final String ringFileName = fileName;
        int vibrateOpen = shakeSwitch.isOpened() ? 1 : 0;

        // A successful update reloads the stored values so the screen shows what was saved; a
        // failure restores selectedIndex and also reloads the stored values.
        updateDisposables.add(ringService.updateRingInfo(fromType, open, ringFileName, vibrateOpen)
                .delay(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RingConfigBuf.UpdateRingInfoResp>() {
                    @Override
                    public void accept(RingConfigBuf.UpdateRingInfoResp updateRingInfoResp) throws Exception {
                        SettingSoundActivity.this.onUpdateSuccess(updateRingInfoResp);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SettingSoundActivity.this.onUpdateFail(throwable);
                    }
                }));
    }

    private void onUpdateSuccess(RingConfigBuf.UpdateRingInfoResp response) throws Exception {
        ToastHelper.showWithIcon(mSelf, R.drawable.ic_success, getString(R.string.modify_success));
        loadSettings();
        setResult(RESULT_OK);
    }

    private void onUpdateFail(Throwable e) throws Exception {
        // Rolls the choice back to what is stored, e.g. a stored type 1 gives index 2, before
        // redrawing.
        selectedIndex = fromConfigType(ringService.getSoundVolume(fromType));
        loadSettings();
        ToastHelper.showWithIcon(mSelf, R.drawable.ic_fail, getString(R.string.modify_fail));
    }

    private void loadSettings() {
        // Re-applied on every load, so the first option stays hidden on limited devices after each
        // redraw.
        hideDefaultOption();
        int soundVolume = ringService.getSoundVolume(fromType);
        int currentIndex = fromConfigType(soundVolume);
        selectOption(currentIndex);
        // The check mark and selectedIndex are both taken from the stored type, so the screen and
        // the field agree after every load.
        selectedIndex = currentIndex;

        boolean vibrateOpen = ringService.isVibrateEnabled(fromType);

        boolean soundEnabled = ringService.isSoundEnabled(fromType);
        shakeSwitch.setOpened(vibrateOpen);
        soundSwitch.setOpened(soundEnabled);
        // The tone list is visible only while sound is enabled.
        ViewUtils2.setShown(warnSoundContainer, soundEnabled);
        // Every path that shows the progress dialog ends here, so this is where the dialog is
        // closed; in onCreate no dialog is open yet.
        dismissProgressDialog();
    }

    private void hideDefaultOption() {
        // Option 0 is hidden only on limited-sound devices that do not use lower-case file names.
        if (SettingsUtils.isLimitedSoundDevice() && !SettingsUtils.isLowerCaseSoundDevice()) {
            View optionView = ListUtil.getItem(optionViews, 0);
            if (optionView != null) {
                optionView.setVisibility(View.GONE);
            }
        }
    }

    private String getRingFileName() {
        // Example: index 0 gives "dingling.wav" on a lower-case device and "Ding.wav" otherwise;
        // index 2 gives "dongdong.wav" or "DongDong.wav"; index 1 or any other value gives "" or
        // "System.wav".
        if (selectedIndex == 0) {
            return SettingsUtils.isLowerCaseSoundDevice() ? "dingling.wav" : "Ding.wav";
        } else if (selectedIndex == 2) {
            return SettingsUtils.isLowerCaseSoundDevice() ? "dongdong.wav" : "DongDong.wav";
        } else {
            return SettingsUtils.isLowerCaseSoundDevice() ? "" : "System.wav";
        }
    }

    private void selectOption(int currentIndex) {
        TextView currentOptionView = ListUtil.getItem(optionViews, currentIndex);
        // The index that highlightOption returns is not used here; only the check mark changes.
        highlightOption(currentOptionView);
    }

    private int indexOfOption(View optionView) {
        // Finds the clicked view by identity; a view not in the list gives 0, the same as the
        // first option.
        int selectedIndex = 0;
        int size = ListUtil.sizeOf(optionViews);
        for (int i = 0; i < size; i++) {
            boolean selected = optionViews.get(i) == optionView;
            if (selected) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    /**
     * Puts the check drawable on the matching option and clears it from all others; a view not in
     * the list, or null, leaves every option unchecked.
     */
    private int highlightOption(View etOption) {
        int selectedIndex = 0;
        int size = ListUtil.sizeOf(optionViews);
        for (int i = 0; i < size; i++) {
            TextView tv = optionViews.get(i);
            boolean selected = tv == etOption;
            if (selected) {
                selectedIndex = i;
            }
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.current_account : 0, 0);
        }
        return selectedIndex;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == android.R.id.title) {
            int index = indexOfOption(v);
            switch (index) {
                case 0:
                    PerformanceReporter.startTrackingNamed(this, soundConfig.getDingSoundName());
                    break;
                case 1:
                    PerformanceReporter.startTrackingNamed(this, soundConfig.getSystemSoundName());
                    break;
                case 2:
                    PerformanceReporter.startTrackingNamed(this, soundConfig.getDdSoundName());
                    break;
                default:
                    break;
            }
            // The tapped tone is always played as a preview; only a different index leads to a
            // save.
            NotificationSoundUtils.playMessageSound(this, toConfigType(index));
            if (selectedIndex != index) {
                // Set before the update call because getRingFileName reads selectedIndex to pick
                // the file to send.
                selectedIndex = index;
                showProgressDialogAsSquare(getString(R.string.jm_setting), false);
                updateRingInfo();
            }
        }
    }

    private void onShakeToggled(SwitchView view, boolean open) {
        if (open) {
            PerformanceReporter.startTrackingNamed(mSelf, "MyJM_RemindAvoidInterruptionSetting_ShakeOpen");
        } else {
            PerformanceReporter.startTrackingNamed(mSelf, "MyJM_RemindAvoidInterruptionSetting_ShakeClose");
        }

        showProgressDialogAsSquare(getString(R.string.jm_setting), false);
        updateRingInfo();
    }

    private void onSoundToggled(SwitchView view, boolean open) {
        if (open) {
            PerformanceReporter.startTrackingNamed(mSelf, "MyJM_RemindAvoidInterruptionSetting_BellOpen");
        } else {
            PerformanceReporter.startTrackingNamed(mSelf, "MyJM_RemindAvoidInterruptionSetting_BellClose");
        }

        // The tone list follows the switch at once, before the server replies; loadSettings later
        // redraws it from the stored flag.
        ViewUtils2.setShown(warnSoundContainer, open);
        showProgressDialogAsSquare(getString(R.string.jm_setting), false);
        updateRingInfo();
    }

    /**
     * Example: index 0 gives type 3, 1 gives 2, 2 gives 1, and any other index falls back to 2.
     */
    private int toConfigType(int index) {
        switch (index) {
            case 0:
                return 3;
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    private int fromConfigType(int configType) {
        // Inverse of toConfigType: 1 gives index 2, 2 gives 1, 3 gives 0, and any other stored
        // type (e.g. 0) falls back to index 1.
        int index = 1;
        switch (configType) {
            case 1:
                index = 2;
                break;
            case 2:
                index = 1;
                break;
            case 3:
                index = 0;
                break;
            default:
                break;
        }
        return index;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

}
