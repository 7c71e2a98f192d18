/*
 * Supplies default behavior for the IFlavors contract and leaves only createEnv to subclasses.
 * Login reads the waiter's pin and A2 and passes them to ServiceManager. After authentication it
 * wipes the locally stored organization members and labels for the pin, requests both again, and
 * starts a timing event. The message card checks all answer false, the map-extending hooks return
 * null, and SKU detection runs text through a shared pattern list, while several hooks are empty
 * so a subclass overrides only what differs.
 */
package jd.dd.waiter.flavors;

import android.content.Context;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.http.utils.GenerateThumbnailUrl;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;

public abstract class FlavorAdapter implements IFlavors {

    @Override
    public void triggerLogin(final Waiter waiter, final int loginType) {
        // A null waiter is ignored, so no login request is sent; the last argument to loginAsA2 is
        // always null here.
        if (null != waiter) {
            String pin = waiter.getMyPin();
            String a2 = waiter.getA2();
            ServiceManager.getInstance().loginAsA2(pin, a2, loginType, null);
        }
    }

    @Override
    public abstract EnvConfig createEnv();

    @Override
    public void requestSwitch(String pin) {
    }

    @Override
    public void getOrganizationAfterAuth(Context context, String pin) {
        // The three clears run before either request is issued, so local organization and label
        // data for this pin is emptied before any new fetch starts.
        LogUtils.d("NotificationService", "开始拉取组织架构及联系人列表。。。");

        //清除所有组织架构
        UserService.clearGroupUser(context, pin);
        //删除所有标签
        LabelDao.deleteLabelSync(context, pin, null);
        //清理通讯录标签
        UserService.clearLabels(context, pin);

        //获取组织架构
        ServiceManager.getInstance()
                .sendOrgNewRequest(String.valueOf(1L),
                                   "ById",
                                   "ByIdAsc",
                                   pin);
        //获取标签List
        ServiceManager.getInstance().sendGetLabels(pin);

        // Timing for the contact-label fetch starts only after both requests have been sent.
        TimeTracker.start(TimeTracker.TrackEvent.TS_GET_CONTACT_LABELS);
    }

    @Override
    public String splitThumbnailUrl(String url, int width, int height, String defaultUrl) {
        return GenerateThumbnailUrl.splitUrl(url, width, height, defaultUrl);
    }

    @Override
    public boolean isOrderCard(int cpName) {
        // Default for all four card checks: no cpName value counts as a card of that kind.
        return false;
    }

    @Override
    public boolean isProductCard(int cpName) {
        return false;
    }

    @Override
    public boolean isCouponCard(int cpName) {
        return false;
    }

    @Override
    public boolean isAfterSaleCard(int cpName) {
        return false;
    }

    @Override
    public String formartDateTime(String dateStr, String fmt) {
        // Returns the input unchanged; fmt is not used by this default.
        return dateStr;
    }

    @Override
    public void updateChatMessageFailContent(BaseMessage msg) {

    }

    @Override
    public List<Pattern> getUrlSku() {
        // The first pattern needs the whole text to end with digits plus .html or .htm after one
        // of three product paths, and captures those digits in group 3. The second pattern finds a
        // sku= query value anywhere in the text and captures it in group 2.
        return Arrays.asList(
                Pattern.compile("(https|http)://(item\\.jd\\.com/|item\\.m\\.jd\\.com/product/|item\\.jd\\.co\\.th/)([\\d]+)(\\.html|\\.htm)$"),
                Pattern.compile("http[s]?://([0-9a-zA-Z]+).jingxi.com/item/view\\?sku=([0-9]+)")
        );
    }

    @Override
    public String getVer() {
        return "4.1";
    }

    @Override
    public boolean isSkuUrl(String text) {
        // Only text accepted by isGeneralHttp is tested; it then returns true on the first pattern
        // in StringUtils.URL_SKU that finds a match anywhere in the text, and returns false
        // otherwise.
        if (StringUtils.isGeneralHttp(text)) {
            for (Pattern URL_SKU : StringUtils.URL_SKU) {
                if (URL_SKU.matcher(text)
                        .find()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public Map<String, String> addUrlInfoParams(String url, Map<String, String> maps, String shareInfo) {
        // Null means no extra parameters; the passed map is not returned.
        return null;
    }

    @Override
    public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> maps, String juri) {
        return null;
    }

    @Override
    public boolean supportGroupMessage() {
        return true;
    }
    
    @Override
    public void execAfterLogin(String strAppName) {
    }
    
    @Override
    public UidTempPojo pickUidFromPacket(final BaseMessage bm) {
        return null;
    }

    @Override
    public void handleLoginWaiterStatus(String a2) {
        // The contains check keeps a repeated login with the same A2 from adding a second entry.
        if (!WaiterManager.getInstance().contains(a2)) {
            WaiterManager.getInstance().addWaiter(a2);
        }
    }
}
