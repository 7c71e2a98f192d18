/*
 * Shows a cascading selection dialog from lists sent by JS: areas over several levels, reported as
 * events, or one list of countries, reported through a callback. Both entry methods run on the UI
 * thread and set the shared isSelectCountry flag, which later drives item titles and selection
 * handling. Each list becomes a SelectGroup fed to one lazily created dialog, and dismissing the
 * dialog drops it so the next call builds a new one.
 */
package com.jd.jm.react.bridge;

import android.content.DialogInterface;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.jd.jm.react.ui.address.AddressSelectDialog;
import com.jd.jmworkstation.view.msl.SelectGroup;
import com.jd.jmworkstation.view.msl.SelectItem;
import com.jm.th.sdk.react.ReactEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地区与国家选择
 */
public class THReactNativeAddressModule extends ReactContextBaseJavaModule {

    /**
     * Set only while the dialog is shown; the dismiss listener sets it back to null.
     */
    private AddressSelectDialog mAddressDialog;

    /**
     * Success callback of the latest showCountries call, cleared once it has been used.
     */
    private Callback successCallback;

    private boolean isSelectCountry = false;

    public THReactNativeAddressModule(ReactApplicationContext reactContext, ReactEventListener listener) {
        super(reactContext);
        listener.setReactContext(reactContext);
    }

    @Override
    public String getName() {
        return "THReactNativeAddressModule";
    }

    @ReactMethod
    public void showAreas(final ReadableMap params, Callback success, Callback error) {
        // Area picks go back to JS as areaDidChanged events, not through these callbacks.
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isSelectCountry = false;
                try {
                    String title = params.getString("title");
                    ReadableArray areas = params.getArray("areas");
                    if (areas != null) {
                        ArrayList<Object> arrayList = areas.toArrayList();
                        SelectGroup selectGroup;
                        // A single list is appended to the dialog as one group; several lists
                        // replace its items with all non-null groups, in order.
                        if (arrayList.size() == 1) {
                            // Each element of areas must itself be an array of objects; otherwise
                            // the cast fails and the exception is only printed.
                            selectGroup = buildSingleListData((List<Map<String, Object>>) arrayList.get(0));
                            if (selectGroup != null) {
                                addData(selectGroup, title);
                            }
                        } else {
                            List<SelectGroup> data = new ArrayList<>();
                            for (Object obj : arrayList) {
                                selectGroup = buildSingleListData((List<Map<String, Object>>) obj);
                                if (selectGroup != null) {
                                    data.add(selectGroup);
                                }
                            }
                            showData(data, title);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @ReactMethod
    public void showCountries(final ReadableMap params, Callback success, Callback error) {
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                successCallback = success;
                isSelectCountry = true;
                try {
                    String title = params.getString("title");
                    ReadableArray areas = params.getArray("countries");
                    if (areas != null) {
                        ArrayList<Object> arrayList = areas.toArrayList();
                        // The whole countries array is read as one list of maps, giving a
                        // single-level dialog.
                        SelectGroup group = buildSingleListData((List<Map<String, Object>>) (List) arrayList);
                        if (group != null) {
                            addData(group, title);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    successCallback = null;
                    // On failure the stored callback is dropped and the error callback receives
                    // the message.
                    error.invoke(e.getMessage());
                }

            }
        });
    }

    private SelectGroup buildSingleListData(List<Map<String, Object>> data) {
        SelectGroup tSelectGroup = null;
        try {
            tSelectGroup = new SelectGroup();
            tSelectGroup.options = new ArrayList<>();
            // An item whose selected field is true becomes selectedIndex; if several are, the last
            // one wins, and if none is, the index is left unset.
            for (int i = 0; i < data.size(); i++) {
                final Map<String, Object> map = data.get(i);
                SelectItem item = parseFromMap(map);
                boolean selected = isSelected(map);
                if (selected) {
                    tSelectGroup.selectedIndex = i;
                }
                tSelectGroup.options.add(item);
            }
        } catch (Exception e) {
        }
        // A failure while reading leaves the group with the items added so far, and that group is
        // still returned.
        return tSelectGroup;
    }

    private void showData(List<SelectGroup> data, String title) {
        ensureDialog(title);
        mAddressDialog.setItems(data);
    }

    private void ensureDialog(String title) {
        // When the dialog already exists it is reused and the title argument is ignored.
        if (mAddressDialog == null) {
            mAddressDialog = new AddressSelectDialog(getCurrentActivity(), title);
            mAddressDialog.setOnSelectListener(new AddressSelectDialog.AddressSelectCallback() {
                @Override
                public boolean onSelect(SelectItem[] items) {
                    // Country picks end after one level and area picks after three; the dialog
                    // closes only once that many items are chosen.
                    int count = isSelectCountry ? 1 : 3;
                    if (items.length == count) {
                        mAddressDialog.dismiss();
                    }
                    if (isSelectCountry) {
                        if (successCallback != null) {
                            // Fires once per showCountries call, with the raw map of the first
                            // item.
                            successCallback.invoke(Arguments.makeNativeMap(items[0].extras));
                            successCallback = null;
                        }
                    } else {
                        // Each area pick, complete or not, emits a notification whose data holds
                        // every chosen item's map; for example, two levels picked give two maps.
                        WritableMap map = Arguments.createMap();
                        map.putString("event", "areaDidChanged");
                        WritableArray array = Arguments.createArray();
                        for (SelectItem item : items) {
                            array.pushMap(Arguments.makeNativeMap(item.extras));
                        }
                        map.putArray("data", array);
                        getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("notification", map);
                    }
                    return true;
                }
            });
            mAddressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing the reference makes the next call create and show a new dialog with
                    // its own title.
                    mAddressDialog = null;
                }
            });
            mAddressDialog.show();
        }
    }

    private void addData(SelectGroup item, String title) {
        ensureDialog(title);
        mAddressDialog.addItem(item);
    }

    private SelectItem parseFromMap(Map<String, Object> map) {
        SelectItem tSelectItem = new SelectItem();
        if (isSelectCountry) {
            // Example: name Foo and countryCode 12 give the title "Foo 12"; a missing field shows
            // as null.
            tSelectItem.title = map.get("name") + " " + map.get("countryCode");
        } else {
            tSelectItem.title = (String) map.get("name");
        }
        // The raw JS map is kept so a selection can be sent back to JS unchanged.
        tSelectItem.extras = map;
        return tSelectItem;
    }

    private boolean isSelected(Map<String, Object> map) {
        if (map != null) {
            Object selected = map.get("selected");
            if (selected instanceof Boolean) {
                // Only a real Boolean counts; a string "true" or a missing field gives false.
                return (Boolean) selected;
            }
        }
        return false;
    }
}
