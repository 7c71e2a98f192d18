/*
 * Declares what each build of the IM core supplies: its environment config, login and after-login
 * steps, thumbnail url sizing, card-kind checks, date formatting, sku url matching, link and
 * big-sticker url parameters, group support and picking a uid from a down packet. The core calls
 * all of these through this one type, so a build must implement every method.
 */
package jd.dd.waiter.flavors;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.account.model.Waiter;

/**
 * What differs between the builds (flavors) of the IM core: environment, login, card kinds,
 * url rules and group support.
 */
public interface IFlavors {
    void triggerLogin(Waiter waiter, int loginType);

    EnvConfig createEnv();

    void requestSwitch(String pin);

    void getOrganizationAfterAuth(Context context, String pin);

    String splitThumbnailUrl(String url, int width, int height, String defaultUrl);

    /**
     * The four card checks all take the same cpName integer, so each flavor alone decides which
     * card kind a given value means.
     */
    boolean isOrderCard(int cpName);

    boolean isProductCard(int cpName);

    boolean isCouponCard(int cpName);

    boolean isAfterSaleCard(int cpName);

    String formartDateTime(String dateStr, String fmt);

    void updateChatMessageFailContent(BaseMessage msg);

    List<Pattern> getUrlSku();

    String getVer();

    boolean isSkuUrl(String text);

    Map<String, String> addUrlInfoParams(String url, Map<String, String> maps, String shareInfo);

    Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> maps, String juri);

    boolean supportGroupMessage();

    void execAfterLogin(String strAppName);

    UidTempPojo pickUidFromPacket(BaseMessage bm);

    void handleLoginWaiterStatus(String a2);
}
