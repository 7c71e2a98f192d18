/*
 * Table entity with one code string, bound by name to both the code JSON key and the code column.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

public class TbAction extends TbBase implements Serializable {


    @SerializedName(value = "code")
    @Expose(serialize = true, deserialize = true)
    @Column(column = "code")
    public String code;
}
