/*
 * Persists one emoji of a user in emoji_list and also reads it from JSON. Most fields share a
 * column and key name, but the JSON id lands in emojiId and the pin key lands in myPin. thumb,
 * res, suffix and type have columns only, with no Gson annotations.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "emoji_list")
public class TbEmoji extends TbBase implements Serializable {
    @Column(column = "pin")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "pin")
    public String myPin;//用户

    @Column(column = "emojiName")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "emojiName")
    public String name;//表情名

    /**
     * The JSON key id and the column emojiId hold the same value under two names.
     */
    @Column(column = "emojiId")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "id")
    public long emojiId;//表情id

    @Column(column = "groupId")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupId")
    public long groupId;//表情分组id

    @Column(column = "emojiDesc")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "emojiDesc")
    public String desc;//表情的描述

    /**
     * order is an int column; a missing emojiOrder key leaves 0.
     */
    @Column(column = "emojiOrder")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "emojiOrder")
    public int order;//顺序

    /**
     * thumb, res, suffix and type carry no Gson annotations, unlike the fields above.
     */
    @Column(column = "thumb")
    public String thumb;//本地路径图

    @Column(column = "res")
    public String res;//原本路径图

    @Column(column = "suffix")
    public String suffix;//后缀

    @Column(column = "emojiUrl")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "emojiUrl")
    public String url;//图片的地址

    /**
     * md5 is read from JSON as given; nothing in this class computes it from url.
     */
    @Column(column = "md5")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "md5")
    public String md5;//图片地址的md5

    @Column(column = "type")
    public String type;//表情类型

    @Column(column = "lenovo")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "lenovo")
    public String lenovo;

    @Column(column = "ext")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "ext")
    public String ext;
}
