package jd.dd.waiter;

import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.config.EnvConfig;
import jd.dd.waiter.flavors.FlavorAdapter;

/**
 * The flavor of this build: the shared defaults, in the environment the settings describe.
 */
public class FlavorImpl extends FlavorAdapter {
    /** The goods card: its data's cardId. */
    public static final int CARD_GOODS = 1001;
    /** The coupon card: its data's cardId. */
    public static final int CARD_COUPON = 1002;
    /** The after-sale card: its data's cardId (asked before goods and order). */
    public static final int CARD_AFTER_SALE = 1003;
    /** The order card: its data's portalData.card.detailCard. */
    public static final int CARD_ORDER = 1004;

    @Override
    public EnvConfig createEnv() {
        return ConfigCenter.mEnvConfig;
    }

    /** The big emoji tabs are asked of the tab service with this command (the pin goes with every call). */
    @Override
    public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> maps, String juri) {
        maps.put("cmd", "getBigSmileTabs");
        return maps;
    }

    @Override
    public boolean isOrderCard(int cpName) {
        return cpName == CARD_ORDER;
    }

    @Override
    public boolean isProductCard(int cpName) {
        return cpName == CARD_GOODS;
    }

    @Override
    public boolean isCouponCard(int cpName) {
        return cpName == CARD_COUPON;
    }

    @Override
    public boolean isAfterSaleCard(int cpName) {
        return cpName == CARD_AFTER_SALE;
    }
}
