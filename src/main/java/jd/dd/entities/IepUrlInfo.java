/*
 * Link preview data that Gson fills from the JSON keys title, desc, url, safe, label and image; it
 * has no behaviour of its own.
 */
package jd.dd.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IepUrlInfo implements Serializable {
    @Expose @SerializedName(value = "title") public String title;
    @Expose @SerializedName(value = "desc") public String desc;
    @Expose @SerializedName(value = "url") public String url;
    @Expose @SerializedName(value = "safe") public int safe;
    @Expose @SerializedName(value = "label") public String label;
    @Expose @SerializedName(value = "image") public String image;
}
