/*
 * Gson model of a response with a string code, a message and a list of TbGroupClassify rows under
 * data; since code is a String, it has to be compared as text.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.framework.dbtable.TbGroupClassify;

public class GroupClassifyListResult implements Serializable {
    @Expose
    @SerializedName(value = "code")
    public String code;
    @Expose
    @SerializedName(value = "data")
    public List<TbGroupClassify> data;
    @Expose
    @SerializedName(value = "msg")
    public String msg;
}
