package com.jm.message.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meltatix.application.JmApp;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.SettingsUtils;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Keeps the ring settings: the server's copy (fetched with cmd 23101, or 23103 in the zero-point
 * setting) and the last one seen, cached in preferences as JSON.
 */
public class SoundCfgCache {

    private static final String PREFS = "jm_sound_config";

    private static final String KEY = "config";

    public static SoundCfgCache newInstance() {
        return new SoundCfgCache();
    }

    /**
     * The cached config; an empty config while nothing is cached.
     */
    public Observable<JMSoundConfig> getCacheCfg() {
        return Observable.fromCallable(new Callable<JMSoundConfig>() {
            @Override
            public JMSoundConfig call() {
                return read();
            }
        });
    }

    /**
     * Fetches the server's config and caches it.
     */
    public Observable<JMSoundConfig> getNetCfg() {
        return new RxTcpRequest<RingConfigBuf.GetRingInfoResp>() {
        }.cmd(SettingsUtils.isZeroPoint() ? 23103 : 23101)
                .name("GetRingInfo")
                .transData(RingConfigBuf.GetRingInfoReq.newBuilder().build())
                .request()
                .map(new io.reactivex.functions.Function<RingConfigBuf.GetRingInfoResp, JMSoundConfig>() {
                    @Override
                    public JMSoundConfig apply(RingConfigBuf.GetRingInfoResp resp) {
                        JMSoundConfig config = new JMSoundConfig();
                        for (RingConfigBuf.RingInfo info : resp.getRingInfoList()) {
                            config.put(info);
                        }
                        write(config);
                        return config;
                    }
                });
    }

    /**
     * Puts one type's ring setting into the config and caches the config.
     */
    public static void setSoundConfig(JMSoundConfig config, RingConfigBuf.RingInfo info) {
        config.put(info);
        write(config);
    }

    private static SharedPreferences prefs() {
        return JmApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static JMSoundConfig read() {
        String json = prefs().getString(KEY, null);
        JMSoundConfig config = json == null ? null : new Gson().fromJson(json, JMSoundConfig.class);
        return config != null ? config : new JMSoundConfig();
    }

    static void write(JMSoundConfig config) {
        prefs().edit().putString(KEY, new Gson().toJson(config)).apply();
    }
}
