/*
 * Each instance asks the jm.dd.queryPurchaserRelations method for a single page. Reading further
 * pages needs a new packet with another pageIndex.
 */
package com.jm.dd.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for one page of the purchasers that work with the vendor.
 */
public class QueryPurchaserRelationsPacket extends DDHttpPacket {

    private final String mVendorId;
    private final int mPageIndex;
    private final int mPageSize;

    public QueryPurchaserRelationsPacket(String appKey, String vendorId, int pageIndex, int pageSize) {
        super(appKey);
        mVendorId = vendorId;
        mPageIndex = pageIndex;
        mPageSize = pageSize;
    }

    @Override
    protected Map<String, Object> getParams() {
        Map<String, Object> params = new HashMap<>();
        // The vendor id is sent under the key vendorCode, the same key GetWorkCfg4DD uses.
        params.put("vendorCode", mVendorId);
        // Both paging values are sent unchanged as JSON numbers.
        params.put("pageIndex", mPageIndex);
        params.put("pageSize", mPageSize);
        return params;
    }

    @Override
    public String getMethod() {
        return "jm.dd.queryPurchaserRelations";
    }
}
