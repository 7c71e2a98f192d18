/*
 * Gson model of one product in a shop order, with its pid, link, name, image and quantity; num is
 * a long, so large counts are read without overflow.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepOrderProduct implements Serializable {

    @Expose
    @SerializedName(value = "pid")
    public String pid;

    @Expose
    @SerializedName(value = "url")
    public String url;

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "imageUrl")
    public String imageUrl;

    @Expose
    @SerializedName(value = "num")
    public long num;
}
