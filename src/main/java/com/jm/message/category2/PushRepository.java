/*
 * Sends push-related TCP requests to the server and keeps local state in step with the replies.
 * Each public method builds its request message with a private builder, sends it through
 * RxTcpRequest under its own command number, and attaches a doOnNext step so the side effect runs
 * before subscribers receive the response. An alive-set reply may replace the static sound file
 * path in NotificationSoundUtils. A device registration reply triggers a bind call on the routed
 * push service. Both push-time replies write the start and end times into ConfigStore under the
 * current user's pin. Each side effect runs only when the returned Observable emits a response.
 */
package com.jm.message.category2;

import android.text.TextUtils;
import android.util.Log;

import com.weltetia.amon.router.Router;
import com.jm.message.entity.MobileAliveset;
import com.jm.message.entity.SysMessageBuf;
import com.jm.message.helper.NotificationSoundUtils;
import com.obdanor.protocol.buf.UserCenterUserBuf;
import com.obdanor.router.service.push.IPushService;
import com.meltatix.account.UserAccountManager;
import com.meltatix.config.ConfigStore;
import com.meltatix.net.BaseRepository;
import com.meltatix.protocol.tcp.RxTcpRequest;
import com.meltatix.utils.SettingsUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public class PushRepository extends BaseRepository {

    /**
     * 获取alive Set的url
     */
    public Observable<MobileAliveset.MobileAlivesetResp> fetchAliveSetUrl(){
        // The request body comes from buildAliveSetReq, which fills in the brand code and build
        // details, and the reply is checked in handleAliveSetResp before it is passed downstream.
        return new RxTcpRequest<MobileAliveset.MobileAlivesetResp>(){}
                .cmd(24001)
                .transData(buildAliveSetReq())
                .name("getAliveSetUrl")
                .request()
                .doOnNext(new Consumer<MobileAliveset.MobileAlivesetResp>() {
                    @Override
                    public void accept(MobileAliveset.MobileAlivesetResp resp) throws Exception {
                        handleAliveSetResp(resp);
                    }

                    void handleAliveSetResp(MobileAliveset.MobileAlivesetResp resp) throws Exception{
                        // 获取服务器alive set地址
                        if(resp.getCode() == 1){
                            String url = resp.getUrl();
                            if(!TextUtils.isEmpty(url)){
                                // Only a reply with code 1 and a non-empty url replaces the shared
                                // static path. Any other reply leaves the earlier value in place,
                                // so readers of currentSoundFile keep the last url that was
                                // accepted.
                                NotificationSoundUtils.currentSoundFile = url;
                            }
                        }
                    }
                });
    }

    /**
     * 注册设备
     */
    public Observable<UserCenterUserBuf.BindStatusChangeResp> registerDeviceToken(String token, String regId){
        Log.v("CommonUtil", "register dt to jm server 。。。。。。。。。。");
        // The reply handling is attached here rather than in requestRegisterPush, which only sends
        // the bind request.
        return requestRegisterPush(token, regId)
                .doOnNext(new Consumer<UserCenterUserBuf.BindStatusChangeResp>() {
                    @Override
                    public void accept(UserCenterUserBuf.BindStatusChangeResp resp) throws Exception {

                        handleRegisterResp(resp);
                    }

                    // Runs for each response emitted without reading any of its fields, so the log
                    // line and the bind call follow whatever reply the request delivers.
                    void handleRegisterResp(UserCenterUserBuf.BindStatusChangeResp resp) throws Exception{
                        Log.v("CommonUtil", "register dt to jm server success");
                        // The push service is looked up through the router when the reply arrives,
                        // not when the request is made, and the bind step is skipped when the
                        // lookup returns null.
                        IPushService pushService = Router.getService(IPushService.class, "/JmPush/JdPushService");
                        if(null != pushService){
                            pushService.bindClientId(null, null);
                        }
                    }
                });
    }

    /**
     * 向服务器注册设备
     */
    private Observable<UserCenterUserBuf.BindStatusChangeResp> requestRegisterPush(String token, String regId){
        // Only registerDeviceToken calls this. It sends the bind request built from token and
        // regId and adds no reply handling of its own.
        return new RxTcpRequest<UserCenterUserBuf.BindStatusChangeResp>(){}
                .cmd(2200005)
                .name("requestPush")
                .transData(buildBindStatusChangeReq(token, regId))
                .request();
    }


    /**
     * 获取推送时间
     */
    public Observable<SysMessageBuf.JdPushGetPushTimeResp> fetchPushTime(){
        // The pin is read twice: once here to build the request and again when the reply arrives,
        // and the reply is stored under whichever pin is current at that later moment.
        return new RxTcpRequest<SysMessageBuf.JdPushGetPushTimeResp>(){}
                .cmd(4000002)
                .name("getPushTime")
                .transData(buildGetPushTimeReq(UserAccountManager.getInstance().getPin()))
                .request()
                .doOnNext(new Consumer<SysMessageBuf.JdPushGetPushTimeResp>() {
                    @Override
                    public void accept(SysMessageBuf.JdPushGetPushTimeResp resp) throws Exception {

                        handlePushTimeResp(resp);
                    }

                    void handlePushTimeResp(SysMessageBuf.JdPushGetPushTimeResp resp) throws Exception{
                        String startTime = resp.getStartTime();
                        String endTime = resp.getEndTime();
                        String pin = UserAccountManager.getInstance().getPin();

                        // An empty or null pin skips the write, so the stored times keep their
                        // earlier values.
                        if (!TextUtils.isEmpty(pin)) {
                            // These two keys are also written by handleSetPushTimeResp, so the
                            // stored window holds the times from the most recent reply to either
                            // the get or the set command.
                            ConfigStore.putString(pin, "KEY_PUSH_START_TIME", startTime);
                            ConfigStore.putString(pin, "KEY_PUSH_END_TIME", endTime);
                        }
                    }
                });
    }

    /**
     * 构建通知时间请求消息
     */
    private SysMessageBuf.JdPushGetPushTimeReq buildGetPushTimeReq(String pin){
        SysMessageBuf.JdPushGetPushTimeReq.Builder builder = SysMessageBuf.JdPushGetPushTimeReq.newBuilder();
        builder.setPin(pin);
        return builder.build();
    }

    /**
     * 设置推送时间段
     */
    public Observable<SysMessageBuf.JdPushSetPushTimeResp> updatePushTime(String startTime, String endTime){
        return new RxTcpRequest<SysMessageBuf.JdPushSetPushTimeResp>(){}
                .cmd(4000001)
                .name("setPushTime")
                .transData(buildSetPushTimeReq(startTime, endTime))
                .request()
                .doOnNext(new Consumer<SysMessageBuf.JdPushSetPushTimeResp>() {
                    @Override
                    public void accept(SysMessageBuf.JdPushSetPushTimeResp resp) throws Exception {
                        handleSetPushTimeResp(resp);
                    }

                    void handleSetPushTimeResp(SysMessageBuf.JdPushSetPushTimeResp resp) throws Exception{
                        // The stored values are the times echoed in the reply, not the startTime
                        // and endTime arguments passed to updatePushTime.
                        String startTime = resp.getStartTime();
                        String endTime = resp.getEndTime();

                        String pin = UserAccountManager.getInstance().getPin();
                        if (!TextUtils.isEmpty(pin)) {
                            ConfigStore.putString(pin,"KEY_PUSH_START_TIME",startTime);
                            ConfigStore.putString(pin,"KEY_PUSH_END_TIME",endTime);
                        }

                    }
                });
    }

    /**
     * 构造设置推送时间段的请求
     */
    private SysMessageBuf.JdPushSetPushTimeReq buildSetPushTimeReq(String startTime, String endTime){
        SysMessageBuf.JdPushSetPushTimeReq.Builder builder = SysMessageBuf.JdPushSetPushTimeReq.newBuilder();
        builder.setStartTime(startTime);
        builder.setEndTime(endTime);
        return builder.build();
    }

    /**
     * The device token goes into the dt field and regId goes into the status field of the bind
     * request.
     */
    private UserCenterUserBuf.BindStatusChangeReq buildBindStatusChangeReq(String token, String regId){
        UserCenterUserBuf.BindStatusChangeReq.Builder builder = UserCenterUserBuf.BindStatusChangeReq.newBuilder();
        builder.setStatus(regId);
        builder.setDt(token);
        return builder.build();

    }


    /**
     * 构造向服务器请求alive set的请求，按机型品牌填写品牌码
     */
    private MobileAliveset.MobileAlivesetReq buildAliveSetReq() {
        // The brand checks run in order and the first one that holds sets its code. For example, a
        // device for which both isBrandType1000 and isBrandType3000 are true sends 1000, and a
        // device matching none of the checks sends Build.BRAND in lower case.
        MobileAliveset.MobileAlivesetReq.Builder b = MobileAliveset.MobileAlivesetReq.newBuilder();
        if (SettingsUtils.isBrandType1000()) {
            b.setBrand("1000");
        } else if (SettingsUtils.isBrandType2000()) {
            b.setBrand("2000");
        } else if (SettingsUtils.isBrandType3000()) {
            b.setBrand("3000");
        } else if (SettingsUtils.isBrandType4000()) {
            b.setBrand("4000");
        }else if(SettingsUtils.isBrandType2000()){
            b.setBrand("5000");
        } else {
            b.setBrand(android.os.Build.BRAND.toLowerCase());
        }

        b.setBuildSdk(android.os.Build.VERSION.RELEASE);
        // MODEL and DISPLAY are replaced by an empty string when null, so the builder is always
        // given a non-null value for these two fields.
        b.setBuildModel(android.os.Build.MODEL == null ? "" : android.os.Build.MODEL);
        b.setOs(android.os.Build.DISPLAY == null ? "" : android.os.Build.DISPLAY);

        return b.build();

    }


}
