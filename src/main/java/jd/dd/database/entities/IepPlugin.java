/*
 * Describes one plugin entry that Gson reads from snake_case keys into camelCase fields. Three
 * local fields carry no Gson annotations: two change flags and localSort.
 */
package jd.dd.database.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepPlugin implements Serializable {

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "id")
    public long id;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "name")
    public String name;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "category_id")
    public int categoryId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "sort")
    public int sort;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "icon_url")
    public String icon;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "desc")
    public String description;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "position_id")
    public long positionId;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "request_url")
    public String requestUrl;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "start_args")
    public String startArgs;

    /**
     * The load key is read as an int into isLoad, so a JSON true or false here fails parsing.
     */
    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "load")
    public int isLoad;

    @Expose(serialize = true, deserialize = true)
    @SerializedName(value = "config_args")
    public String configArgs;

    /**
     * 标记是否需要改变 isLoad 字段
     */
    public boolean isNeedChangeIsLoad = false;


    /**
     * 标记是否需要改变 localSort 字段
     */
    public boolean isNeedChangeLocalSort = false;


    /**
     * 本地顺序,默认为0
     */
    public int localSort;

}
