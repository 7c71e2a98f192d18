/*
 * Product data that Gson fills from renamed JSON keys. getDesc builds display text from the
 * quantity and the free-form description.
 */
package jd.dd.entities;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.waiter.R;
import jd.dd.waiter.util.StringUtils;

public class IepProduct implements Serializable {
    @Expose @SerializedName(value = "price") public String price;
    @Expose @SerializedName(value = "price3") public String price3;
    @Expose @SerializedName(value = "num") public int num;//商品数量
    @Expose @SerializedName(value = "pid") public String pid;//商详id
    @Expose @SerializedName(value = "imgurl") public String imgurl;//商详图片url
    @Expose @SerializedName(value = "name") public String name;//商详名称
    @Expose @SerializedName(value = "url") public String url;//商详Url
    @Expose @SerializedName(value = "desc") public String desc;//描述
    @Expose @SerializedName(value = "category") public String category;

    @Expose @SerializedName(value = "brandId") public long brandId;
    @Expose @SerializedName(value = "brandName") public String brandName;
    @Expose @SerializedName(value = "ebrandName") public String ebrandName;
    @Expose @SerializedName(value = "venderId") public long venderId;
    @Expose @SerializedName(value = "venderName") public String venderName;
    @Expose @SerializedName(value = "shopId") public long shopId;
    @Expose @SerializedName(value = "shopName") public String shopName;
    @Expose @SerializedName(value = "supplierCode") public String supplierCode;
    @Expose @SerializedName(value = "class1") public int class1;
    @Expose @SerializedName(value = "class2") public int class2;
    @Expose @SerializedName(value = "class3") public int class3;

    // 组装描述
    public String getDesc() {
        // The quantity is formatted into a string resource. With num 2 and desc "red", the result
        // is that formatted label, a space, then "red".
        String result = StringUtils.stringWithFormat(R.string.label_order_product_number, num);
        // A null or empty desc leaves only the quantity label, with no trailing space.
        if (!TextUtils.isEmpty(desc)) {
            result += (" " + desc);
        }
        return result;
    }
}
