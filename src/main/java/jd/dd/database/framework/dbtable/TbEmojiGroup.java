/*
 * Persists an emoji group in emoji_group_list and reads it from JSON together with its emojis.
 * emojisList has no Column annotation, so the group row does not store the emojis; each TbEmoji
 * maps to emoji_list on its own.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

@Table(name = "emoji_group_list")
public class TbEmojiGroup extends TbBase implements Serializable {
    @Column(column = "pin")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "pin")
    public String myPin;//用户

    @Column(column = "groupName")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupName")
    public String name;//分组的名称

    /**
     * The JSON id key fills groupId, which is also the stored column name.
     */
    @Column(column = "groupId")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "id")
    public long groupId;// 分组的id

    @Column(column = "groupDesc")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupDesc")
    public String desc;// 分组的描述

    /**
     * version is kept as a String, taking any JSON scalar as text.
     */
    @Column(column = "groupVersion")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupVersion")
    public String version;// 分组的版本

    @Column(column = "groupOrder")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupOrder")
    public int order;// 分组的顺序

    @Column(column = "groupImg")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "groupImg")
    public String img;// 分组图片的url

    @Column(column = "md5")
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "md5")
    public String md5;// 分组对应的md5

    /**
     * Filled only by Gson; a response without emojisList leaves it null, not empty.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "emojisList")
    public List<TbEmoji> emojisList;// 表情列表
}
