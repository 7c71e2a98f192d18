/*
 * Gson fills the count and the operator bean from the JSON keys named in SerializedName. Nothing
 * else sets them, so an absent key leaves its field at 0 or null.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The shop's operations/purchasing contact, as the account service answers it.
 */
public class VenderOperatorResult implements Serializable {
    @SerializedName("count")
    private int count;
    @SerializedName("venderOperatorVO")
    private VenderOperatorVOBean venderOperatorVO;

    public int getCount() {
        return count;
    }

    public VenderOperatorVOBean getVenderOperatorVO() {
        return venderOperatorVO;
    }

    /**
     * VenderOperatorList reuses this nested bean. It is Serializable so it can travel inside a
     * serialized parent.
     */
    public static class VenderOperatorVOBean implements Serializable {
        @SerializedName("erpId")
        private String erpId;
        @SerializedName("popName")
        private String popName;

        public String getErpId() {
            return erpId;
        }

        public String getPopName() {
            return popName;
        }
    }
}
