/*
 * Gson model with @Column fields but no @Table, nesting a TbTransInfo. Its referenceId is a long,
 * while the nested TbTransInfo keeps its own referenceId as a string.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

public class TbParam extends TbBase  implements Serializable{
    @Expose
    @SerializedName(value = "referenceId")
    @Column(column = "referenceId")
    public long referenceId;

    @Expose
    @SerializedName(value = "cardId")
    @Column(column = "cardId")
    public String cardId;

    @Expose
    @SerializedName(value = "jimiFlag")
    @Column(column = "jimiFlag")
    public String jimiFlag;

    @Expose
    @SerializedName(value = "transInfo")
    @Column(column = "transInfo")
    public TbTransInfo transInfo;
}
