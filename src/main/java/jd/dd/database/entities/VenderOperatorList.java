/*
 * Gson fills the fields from the JSON keys named in SerializedName. There are no setters, so a key
 * missing from the answer leaves its field at 0 or null. The operator bean is the same type that
 * VenderOperatorResult uses, and each purchaser relation here holds a single purchaserCode.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The purchasers related to a supplier account, as the account service answers them.
 */
public class VenderOperatorList implements Serializable {
    @SerializedName("count")
    private int count;
    /**
     * Null when the answer has no purchaserRelationList key, so check it before iterating.
     */
    @SerializedName("purchaserRelationList")
    private List<PurchaserRelationListBean> purchaserRelationList;
    /**
     * Shares its bean type with VenderOperatorResult, so both answers read the operator through
     * one shape.
     */
    @SerializedName("venderOperatorVO")
    private VenderOperatorResult.VenderOperatorVOBean venderOperatorVO;

    public int getCount() {
        return count;
    }

    public List<PurchaserRelationListBean> getPurchaserRelationList() {
        return purchaserRelationList;
    }

    public VenderOperatorResult.VenderOperatorVOBean getVenderOperatorVO() {
        return venderOperatorVO;
    }

    public static class PurchaserRelationListBean implements Serializable {
        @SerializedName("purchaserCode")
        private String purchaserCode;

        public String getPurchaserCode() {
            return purchaserCode;
        }
    }
}
