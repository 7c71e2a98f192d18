package jd.dd.database.framework.dbtable;

import com.google.gson.a.a;
import com.google.gson.a.c;

import java.io.Serializable;

import jd.dd.database.framework.annotation.Column;

/**
 * referenceId is a long here, while TbTransInfo keeps its referenceId as a string.
 */
public class TbParam extends TbBase  implements Serializable{
    @a
    @c(a = "referenceId")
    @Column(column = "referenceId")
    public long referenceId;

    @a
    @c(a = "cardId")
    @Column(column = "cardId")
    public String cardId;

    @a
    @c(a = "jimiFlag")
    @Column(column = "jimiFlag")
    public String jimiFlag;

    @a
    @c(a = "transInfo")
    @Column(column = "transInfo")
    public TbTransInfo transInfo;
}
