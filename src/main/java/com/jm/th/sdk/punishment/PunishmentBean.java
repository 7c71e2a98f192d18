/*
 * Holds three integer punishment flags and lets them travel through a Parcel or be saved as a
 * Parcelable. The Parcel constructor and writeToParcel must read and write the fields in the same
 * order: campaign, forbidCreate, forbidShelf. PunishmentUtils treats a flag equal to 1 as active.
 */
package com.jm.th.sdk.punishment;

import android.os.Parcel;
import android.os.Parcelable;

public class PunishmentBean implements Parcelable {

    // 系统处罚
    private int campaign;
    // 禁止发布转发
    private int forbidCreate;
    // 禁止上架
    private int forbidShelf;;

    public PunishmentBean() {
    }

    /**
     * Reads the ints back in exactly the order writeToParcel writes them. If a field is added or
     * reordered, both methods must change together, or values land in the wrong fields.
     */
    protected PunishmentBean(Parcel in) {
        campaign = in.readInt();
        forbidCreate = in.readInt();
        forbidShelf = in.readInt();
    }

    /**
     * Used by the Parcel API and by the Parcelable store in PunishmentMMKVManager to rebuild
     * instances.
     */
    public static final Creator<PunishmentBean> CREATOR = new Creator<PunishmentBean>() {
        @Override
        public PunishmentBean createFromParcel(Parcel in) {
            return new PunishmentBean(in);
        }

        @Override
        public PunishmentBean[] newArray(int size) {
            return new PunishmentBean[size];
        }
    };

    public int getCampaign() {
        return campaign;
    }

    public void setCampaign(int campaign) {
        this.campaign = campaign;
    }

    public int getForbidCreate() {
        return forbidCreate;
    }

    public void setForbidCreate(int forbidCreate) {
        this.forbidCreate = forbidCreate;
    }

    public int getForbidShelf() {
        return forbidShelf;
    }

    public void setForbidShelf(int forbidShelf) {
        this.forbidShelf = forbidShelf;
    }

    @Override
    public String toString() {
        return "PunishmentBean{" + "campaign=" + campaign + ", forbidCreate=" + forbidCreate
                + ", forbidShelf=" + forbidShelf + '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds only primitive ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(campaign);
        dest.writeInt(forbidCreate);
        dest.writeInt(forbidShelf);
    }
}
