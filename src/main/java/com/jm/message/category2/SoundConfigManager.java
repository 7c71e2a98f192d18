/*
 * Holds the current ringtone and vibration settings per message type in memory and answers lookups
 * from them. The constructor starts loading the cached config from SoundCfgCache. Until that load
 * delivers, and again after clearConfig, the field is null and the lookup methods return defaults.
 * fetchNetConfig replaces the field with the server copy when one arrives and keeps the current
 * one on error. updateRingInfo sends one type's settings to the server and, once a reply arrives,
 * writes the sent values into the in-memory config.
 */
package com.jm.message.category2;

import android.annotation.SuppressLint;

import com.jm.message.entity.JMSoundConfig;
import com.jm.message.entity.RingConfigBuf;
import com.jm.message.entity.SoundCfgCache;
import com.meltatix.net.BaseRepository;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.SettingsUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

/**
 * 功能：处理铃声管理相关，不向外部透漏JmSoundConfig结构体
 *      1. 获取缓存声音配置
 *      2. 更新服务器声音配置
 *      3. 获取服务器的声音配置
 *      4. 获取指定类型的声音配置信息
 */
public class SoundConfigManager extends BaseRepository {

    /**
     * 铃声配置
     */
    private JMSoundConfig soundConfig;

    @SuppressLint("CheckResult")
    public SoundConfigManager(){
        // Whichever callback runs leaves soundConfig non-null: either the loaded config, or a
        // fresh default when the loaded value is null or loading fails.
        SoundCfgCache.newInstance().getCacheCfg()
                .subscribe(new Consumer<JMSoundConfig>() {
                    @Override
                    public void accept(JMSoundConfig jmSoundConfig) throws Exception {
                        onConfigLoaded(jmSoundConfig);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onConfigLoadError(throwable);
                    }
                });
    }


    /**
     * 缓存配置加载完成，更新内存数据。
     */
    private void onConfigLoaded(JMSoundConfig jmSoundConfig) throws Exception{
        if (jmSoundConfig != null) {
            this.soundConfig = jmSoundConfig;
        } else {
            this.soundConfig = new JMSoundConfig();
        }
    }

    /**
     * 加载声音配置出错。
     */
    private void onConfigLoadError(Throwable throwable) throws Exception{
        // 初始化一个默认的声音配置
        this.soundConfig = new JMSoundConfig();
    }


    /**
     * 更新某一类型消息的铃声配置
     */
    public Observable<RingConfigBuf.UpdateRingInfoResp> updateRingInfo(int type, int ringtoneSwitch, String ringFile,
                                                          int vibrateSwitch){
        // Only one RingInfo is added, so each call updates a single message type. The built info
        // is captured for use by the reply handler.
        RingConfigBuf.RingInfo.Builder ringInfoBuilder = RingConfigBuf.RingInfo.newBuilder();
        ringInfoBuilder.setType(type);//铃声类型
        ringInfoBuilder.setRingtonSwitch(ringtoneSwitch);//铃声开关
        ringInfoBuilder.setRington(ringFile);//铃声唯一id
        ringInfoBuilder.setVibrateSwitch(vibrateSwitch);//震动开关

        RingConfigBuf.RingInfo info = ringInfoBuilder.build();

        RingConfigBuf.UpdateRingInfoReq.Builder builder = RingConfigBuf.UpdateRingInfoReq.newBuilder();
        builder.addRingInfo(info);
        return new RxTcpRequest<RingConfigBuf.UpdateRingInfoResp>() {}.cmd(getRingInfoCmd())
                .transData(builder.build())
                .name("UpdateRingInfo")
                .request()
                .doOnNext(new Consumer<RingConfigBuf.UpdateRingInfoResp>() {
                    @Override
                    public void accept(RingConfigBuf.UpdateRingInfoResp updateRingInfoResp) throws Exception {
                        // The local config is updated with the values that were sent, not with
                        // anything read from the reply, and only after a reply is emitted. An
                        // error from the request skips doOnNext and leaves the local config
                        // unchanged.
                        onRingInfoUpdated(info, updateRingInfoResp);
                    }
                });
    }

    private void onRingInfoUpdated(RingConfigBuf.RingInfo info, RingConfigBuf.UpdateRingInfoResp resp) throws Exception{
        //更新本地缓存
        if (soundConfig == null) {
            // Covers a reply that arrives before the cached config has loaded or after
            // clearConfig, so the update still lands in a config object.
            soundConfig = new JMSoundConfig();
        }
        SoundCfgCache.setSoundConfig(soundConfig, info);
    }


    /**
     * 区分设置铃声接口
     */
    private int getRingInfoCmd() {
        int cmd;
        boolean zeroPoint = SettingsUtils.isZeroPoint();
        if (zeroPoint) {
            cmd = 23104;
        } else {
            cmd = 23102;
        }
        return cmd;
    }

    /**
     * 获取铃声开关配置
     */
    public boolean isSoundEnabled(int type){
        // 直至配置初始化完成为止，都打开调配
        return null == soundConfig || soundConfig.isSoundEnableByType(type);
    }

    /**
     * 获取震动开关配置
     */
    public boolean isVibrateEnabled(int type){
        // As in isSoundEnabled, a null config counts as enabled, so vibration stays on for every
        // type until a config is present.
        return null == soundConfig || soundConfig.isVibrateEnableByType(type);
    }

    /**
     * 获取指定类型的声音配置
     */
    public int getSoundVolume(int type){
        // 配置没有初始化完成时按类型返回默认值
        if(null == soundConfig){
            // Defaults used while no config is present: type 2 gives 2, type 3 gives 3, and any
            // other type, for example 0 or 5, gives 1.
            int vol = 1;
            switch (type){
                case 2:
                    vol = 2;
                    break;
                case 3:
                    vol = 3;
                    break;
                default:
                    break;
            }
            return vol;
        }
        // Once a config exists, its value is used for every type, including types 2 and 3.
        return soundConfig.getSoundValByType(type);
    }

    /**
     * 刷新配置
     */
    @SuppressLint("CheckResult")
    public void refreshConfig(){
        // Has the same effect as fetchNetConfig; the cached copy is not read again.
        fetchNetConfig();
    }

    /**
     * 强制刷新声音提示配置
     */
    @SuppressLint("CheckResult")
    public void fetchNetConfig(){
        // On error the callback does nothing, so the current field is kept. A null field stays
        // null, and lookups go on returning the defaults.
        SoundCfgCache.newInstance()
                .getNetCfg()
                .subscribe(new Consumer<JMSoundConfig>() {
                    @Override
                    public void accept(JMSoundConfig jmSoundConfig) throws Exception {
                        onNetConfigLoaded(jmSoundConfig);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 网络获取失败时保留当前配置
                    }
                });
    }

    private void onNetConfigLoaded(JMSoundConfig jmSoundConfig) throws Exception{
        if (jmSoundConfig != null) {
            soundConfig = jmSoundConfig;
        }

    }

    /**
     * 清除内存中的配置
     */
    public void clearConfig(){
        // After this call, lookups return the null-config defaults until fetchNetConfig or
        // updateRingInfo sets a config again. The cache load started in the constructor does not
        // run again.
        this.soundConfig = null;
    }
}
