package jd.dd.waiter.v2.veiwmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the chat list that outlives its fragment's views: the main account's pin, and whether
 * the list currently follows the IM service's events.
 */
public class ChatListViewModel extends ViewModel {
    private final MutableLiveData<String> mMainPin = new MutableLiveData<>();
    private boolean mRegistered;

    public void setMainPin(String pin) {
        mMainPin.setValue(pin);
    }

    public MutableLiveData<String> getMainPin() {
        return mMainPin;
    }

    public void registerBaseHelpInterface() {
        mRegistered = true;
    }

    public void unregisterBaseHelpInterface() {
        mRegistered = false;
    }

    public boolean isRegistered() {
        return mRegistered;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRegistered = false;
    }
}
