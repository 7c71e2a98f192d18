package jd.dd.entities;

import android.text.TextUtils;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.waiter.R;
import jd.dd.waiter.util.StringUtils;

public class IepProduct implements Serializable {
    @a @c(a = "price") public String price;
    @a @c(a = "price3") public String price3;
    @a @c(a = "num") public int num;//商品数量
    @a @c(a = "pid") public String pid;//商详id
    @a @c(a = "imgurl") public String imgurl;//商详图片url
    @a @c(a = "name") public String name;//商详名称
    @a @c(a = "url") public String url;//商详Url
    @a @c(a = "desc") public String desc;//描述
    @a @c(a = "category") public String category;

    @a @c(a = "brandId") public long brandId;
    @a @c(a = "brandName") public String brandName;
    @a @c(a = "ebrandName") public String ebrandName;
    @a @c(a = "venderId") public long venderId;
    @a @c(a = "venderName") public String venderName;
    @a @c(a = "shopId") public long shopId;
    @a @c(a = "shopName") public String shopName;
    @a @c(a = "supplierCode") public String supplierCode;
    @a @c(a = "class1") public int class1;
    @a @c(a = "class2") public int class2;
    @a @c(a = "class3") public int class3;

    // 组装描述
    public String getDesc() {
        // E.g. num 2 and desc "red" give the formatted count label followed by " red". An empty or
        // null desc adds nothing.
        String result = StringUtils.stringWithFormat(R.string.label_order_product_number, num);
        if (!TextUtils.isEmpty(desc)) {
            result += (" " + desc);
        }
        return result;
    }
}
