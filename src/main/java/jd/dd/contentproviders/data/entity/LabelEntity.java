/*
 * Carries one row of contact_label between the provider and the code. toContentValues writes every
 * field under its column name and fillFromCursor reads the same names back, so the two lists must
 * stay in step. Seq and ver are boxed so an entity can hold no value yet, and their getters unbox
 * through value().
 */
package jd.dd.contentproviders.data.entity;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

/**
 * A roster label of a waiter (table contact_label).
 */
public class LabelEntity extends BaseEntity implements Serializable {
    private String pin;
    private String labelId;
    private String name;
    private Long seq;
    private Long ver;
    private Integer isShow;

    /**
     * Only the owner pin and the label id come in here; name, seq, ver and isShow stay null until
     * a setter or fillFromCursor supplies them.
     */
    public LabelEntity(String myPin, String labelId) {
        this.pin = myPin;
        this.labelId = labelId;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues v = new ContentValues();
        put(v, "contact_label_pin", pin);
        put(v, "contact_label_id", labelId);
        put(v, "contact_label_name", name);
        put(v, "contact_label_seq", seq);
        put(v, "contact_label_ver", ver);
        put(v, "contact_label_is_show", isShow);
        return v;
    }

    @Override
    public void fillFromCursor(Cursor c) {
        // Every field is replaced by the row's value, including the pin and id passed to the
        // constructor.
        pin = str(c, "contact_label_pin");
        labelId = str(c, "contact_label_id");
        name = str(c, "contact_label_name");
        seq = lng(c, "contact_label_seq");
        ver = lng(c, "contact_label_ver");
        isShow = integer(c, "contact_label_is_show");
    }

    public String getPin() {
        return pin;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSeq() {
        return value(seq);
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public long getVer() {
        return value(ver);
    }

    public void setVer(long ver) {
        this.ver = ver;
    }
}
