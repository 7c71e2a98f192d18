/*
 * Lets the user pick one of several plugins for a category, then opens the chosen plugin and
 * stores it as that category's default. handler turns each developer info into a dialog row whose
 * tag is the service code. Confirming opens the plugin and calls userSetting, which sends a TCP
 * request off the main thread. On success it posts the category id and app name on the event bus.
 */
package com.obdanor.mutualcenter.implementer;

import android.app.Activity;
import android.content.Context;

import com.jd.jm.logger.Logger;
import com.weltetia.amon.router.Router;
import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.MutualParam;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.obdanor.mutualcenter.ui.RadioListAdapter;
import com.obdanor.mutualcenter.ui.RadioListDialog;
import com.obdanor.net.action.NetActionHandler;
import com.obdanor.router.service.PluginEngineService;
import com.meltatix.application.AppManager;
import com.meltatix.compat.util.StringUtils2;
import com.meltatix.event.EventBus2;
import com.meltatix.protocol.tcp.RxTcpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MultiImplementerImpl implements MultiImplementer {


    @Override
    public void handler(Context context, List<MutualLink.DeveloperInfo> developerInfoList, MutualParam mutualParam, StatInfo info) {


        Logger.d("mutualcenter", "MultiImplementerImpl handler size=" + developerInfoList.size());

        // A non-Activity context falls back to the app's top activity, because the dialog needs an
        // Activity window; with no live activity, nothing is shown.
        Activity activity = context instanceof Activity ? (Activity) context : AppManager.getInstance().getTopActivity();

        if (activity == null || activity.isDestroyed()) {
            return;
        }

        List<RadioListAdapter.Item> items = new ArrayList<>();
        for (MutualLink.DeveloperInfo developerInfo : developerInfoList) {
            // The service code becomes the row tag, and the dialog hands that tag back to call as
            // serviceCode.
            RadioListAdapter.Item item = new RadioListAdapter.Item(developerInfo.getIconUrl(), developerInfo.getServiceSimpleName(), developerInfo.getServiceCode());
            item.setLabelInfo(developerInfo.getExpireStatus(), developerInfo.getRemainingDays(), developerInfo.getPluginLabel());
            items.add(item);
        }

        new RadioListDialog(activity, mutualParam.categoryName() + "类默认插件设置", items, new RadioListDialog.CallBack() {
            @Override
            public void call(String name, String serviceCode) {
                Router.service(PluginEngineService.class, "/JmWorkbenchModule/PluginEngine").openPlugin(activity, serviceCode, mutualParam, info);
                // appName is passed as null here, so the list posted on success holds the category
                // id followed by a null.
                MultiImplementerImpl.this.userSetting(mutualParam.category(), null, serviceCode);
            }
        }).show();


    }

    public void userSetting(String categoryId, String appName, String serviceCode) {

        // Without a category there is nothing to save, so no request is sent.
        if (StringUtils2.isBlank(categoryId)) {
            return;
        }

        if (serviceCode == null) {
            // A null service code is sent as an empty string, since generated protobuf setters
            // throw on null.
            serviceCode = "";
        }

        // The request is sent on the io scheduler and its result is delivered on the main thread;
        // errors reach both NetActionHandler and the logging consumer below.
        RxTcpRequest<MutualLink.UserSettingResp> mutualProtocolUserSetting = new RxTcpRequest<MutualLink.UserSettingResp>() {
        };
        //选定为默认
        mutualProtocolUserSetting.cmd(5000001)
                .format(1)
                .flag(0)
                .name("SOCKET_REQUEST_MUTUAL_PROTOCOL_USER_SETTING")
                .transData(MutualLink.UserSettingReq.newBuilder()
                        .setCategoryId(categoryId)
                        .setServiceCode(serviceCode).build())
                .request()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new NetActionHandler())
                .subscribe(new Consumer<MutualLink.UserSettingResp>() {
                    @Override
                    public void accept(MutualLink.UserSettingResp resp) {
                        // The response body is not read; success alone triggers the
                        // JMSHOPNOTIFYCHANGE post of the category id and app name.
                        List<String> list = new ArrayList<>();
                        list.add(categoryId);
                        list.add(appName);
                        EventBus2.getInstance().post(list, "JMSHOPNOTIFYCHANGE");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("mutualcenter", "userSetting error=" + throwable);
                    }
                });
    }
}
