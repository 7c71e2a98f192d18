/*
 * Fetches punishment status from the server, caches it in memory and on disk, and turns each flag
 * into a PunishmentData with dialog texts. requestRewardPunishmentData fills the cache.
 * getPunishBean falls back to the stored copy when memory is empty. getPunishmentData reads the
 * cache and picks the matching flag.
 */
package com.jm.th.sdk.punishment;

import android.annotation.SuppressLint;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jm.th.sdk.R;
import com.jm.th.sdk.language.StatusRequest;
import com.meltatix.application.JmApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PunishmentUtils {

    public static final int TYPE_CAMPAIGN = 0;
    public static final int TYPE_CREATE = 1;
    public static final int TYPE_SHELF = 2;
    /**
     * In-memory cache shared by the request callback and getPunishmentData. It is null until a
     * fetch succeeds or a stored copy is found.
     */
    private PunishmentBean punishmentBean;

    public static PunishmentUtils getInstance() {
        return PunishmentUtils.PunishmentHolder.instance;
    }

    /**
     * 获取奖惩信息
     */
    @SuppressLint("CheckResult")
    public void requestRewardPunishmentData() {
        StatusRequest request = new StatusRequest();
        // The result is handled on the main thread. On success the JSON is parsed into a bean, and
        // that bean both replaces the cache and is persisted. An error is only logged, so the old
        // cache stays in place.
        request.fetchStatus().observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<String>) result -> {
                    punishmentBean = JSON.parseObject(result, PunishmentBean.class);
                    Log.i("PunishmentUtils", "result = " + punishmentBean.toString());
                    PunishmentMMKVManager.getInstance().savaData(punishmentBean);
                }, (Consumer<Throwable>) error -> {
                    Log.i("PunishmentUtils", error.toString());
                });
    }

    public PunishmentBean getPunishBean() {
        // Loads from the store only when nothing is cached yet, so a fresh fetch is never
        // overwritten by the stored copy.
        if (punishmentBean == null) {
            punishmentBean = PunishmentMMKVManager.getInstance().getData();
        }
        return punishmentBean;
    }

    /**
     * 系统处罚
     */
    public PunishmentData campaign() {
        return getPunishmentData(TYPE_CAMPAIGN);
    }

    /**
     * 禁止上架
     */
    public PunishmentData forbidShelf() {
        return getPunishmentData(TYPE_SHELF);
    }

    /**
     * 禁止创作
     */
    public PunishmentData forbidCreate() {
        return getPunishmentData(TYPE_CREATE);
    }

    /**
     * With no bean at all, code is set to true for every type and message is left as
     * PunishmentData sets it. Otherwise a flag counts only when it equals exactly 1. For example,
     * forbidShelf 1 gives code true with the shelf message, while 0 or 2 gives false. A type
     * outside the three constants sets neither code nor message. Title and confirm are filled in
     * every case.
     */
    public PunishmentData getPunishmentData(int type) {
        // Called for its side effect of filling punishmentBean. Its return value is ignored.
        getPunishBean();
        PunishmentData data = new PunishmentData();
        if (punishmentBean == null) {
            data.code = true;
        } else {
            switch (type) {
                case TYPE_CAMPAIGN:
                    data.code = punishmentBean.getCampaign() == 1;
                    data.message = "";
                    break;
                case TYPE_SHELF:
                    data.code = punishmentBean.getForbidShelf() == 1;
                    data.message = JmApp.getAppContext().getString(R.string.forbid_shelf_message);
                    break;
                case TYPE_CREATE:
                    data.code = punishmentBean.getForbidCreate() == 1;
                    data.message = JmApp.getAppContext().getString(R.string.forbid_create_message);
                    break;
            }
        }
        data.title = JmApp.getAppContext().getString(R.string.no_permission_title);
        data.confirm = JmApp.getAppContext().getString(R.string.btn_confirm);
        return data;
    }

    private static class PunishmentHolder {
        public static final PunishmentUtils instance = new PunishmentUtils();
    }
}
