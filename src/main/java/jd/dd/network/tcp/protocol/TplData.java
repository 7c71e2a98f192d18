/*
 * Gson model that nests the template's texts and options under the key tplData. Every field
 * carries @Expose, so it is still read and written by a Gson built with
 * excludeFieldsWithoutExposeAnnotation. The outer object can be built around a TplDataBean. The
 * title, welcome and message setters let those texts be filled or replaced before the object is
 * serialized.
 */
package jd.dd.network.tcp.protocol;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the exclusive-service invitation template: title, welcome and message texts.
 */
public class TplData implements Serializable {
    @Expose
    @SerializedName("tplData")
    private TplDataBean tplData;

    /**
     * Stores the given bean itself, not a copy, so later setter calls on that bean show in this
     * object.
     */
    public TplData(TplDataBean tplData) {
        this.tplData = tplData;
    }

    public TplDataBean getTplData() {
        return tplData;
    }

    public static class TplDataBean implements Serializable {
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("welcome")
        private String welcome;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("options")
        private List<OptionsBean> options;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWelcome() {
            return welcome;
        }

        public void setWelcome(String welcome) {
            this.welcome = welcome;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        /** The answers offered under the message (answer cards), or null. */
        public List<OptionsBean> getOptions() {
            return options;
        }

        /** One offered answer. */
        public static class OptionsBean implements Serializable {
            /**
             * Only optionName is mapped; Gson ignores any other key of an option, and this field
             * has no setter.
             */
            @Expose
            @SerializedName("optionName")
            private String optionName;

            public String getOptionName() {
                return optionName;
            }
        }
    }
}
