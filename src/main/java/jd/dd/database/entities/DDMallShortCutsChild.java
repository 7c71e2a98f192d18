/*
 * Holds one shortcut phrase entry for Gson, binding id and num as alternate keys for phaseid and
 * order so two payload shapes fill the same fields; content, an image URL and a quick code
 * complete the entry.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商城快捷语
 */
public class DDMallShortCutsChild implements Serializable {

    /**
     * Public constant placeholder text that callers can show in place of an image.
     */
    public static final String PLACE_HOLDER_IMG="【图片】";

    /**
     * 快捷语这一项的ID
     */
    @SerializedName(value = "phaseid", alternate = "id")
    @Expose(serialize = true, deserialize = true)
    public int phaseid;

    /**
     * 顺序
     */
    @SerializedName(value = "order", alternate = "num")
    @Expose(serialize = true, deserialize = true)
    public int order;

    /**
     * 快捷语内容
     */
    @SerializedName(value = "content")
    @Expose(serialize = true, deserialize = true)
    public String content;

    /**
     * 快捷语发送的图片地址
     */
    @SerializedName(value = "imagesURL")
    @Expose(serialize = true, deserialize = true)
    public String imagesURL;

    /**
     * 快捷语对应的 关键字
     */
    @SerializedName(value = "quickCode")
    @Expose(serialize = true, deserialize = true)
    public String quickCode;

    /**
     * Prints order before phaseid and wraps the string fields in quotes, so a null content shows
     * as content='null'.
     */
    @Override
    public String toString() {
        return "DDMallShortCutsChild{" +
                "order=" + order +
                ", phaseid=" + phaseid +
                ", content='" + content + '\'' +
                ", imagesURL='" + imagesURL + '\'' +
                ", quickCode='" + quickCode + '\'' +
                '}';
    }
}
