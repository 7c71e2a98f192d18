/*
 * Holds one timing report for Gson to turn into JSON. Device and app fields are filled in once at
 * construction, and a synchronized list of TimeTracker entries is kept, at most one per type.
 * addTimeTracker replaces an entry whose type matches and appends the new one at the end.
 * isValidate passes only when the list holds two or three entries. reset empties the list after a
 * send.
 */
package jd.dd.statistics.entities;

import android.os.Build;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.utils.ManifestUtils;

/**
 * 统计时延信息
 */

public class IeqTimeTracker implements Serializable{

    /**
     * Upper bound checked by isValidate; the list may grow past it, but the report then stops
     * being valid.
     */
    private static int MAX_SZIE = 3;
    @Expose
    @SerializedName(value = "ptype")
    public String ptype = "login_time_consuming";
    @Expose
    @SerializedName(value = "pin")
    public  String pin = DDApp.getPin();
    /**
     * Field initializers run in declaration order, so pin is already set when appid is computed
     * from it.
     */
    @Expose
    @SerializedName(value = "appid")
    public  String appid = ConfigCenter.getClientApp(pin);

    @Expose
    @SerializedName(value = "client")
    public  String client = "android";

    @Expose
    @SerializedName(value = "version")
    public  String version = ManifestUtils.getVersionName(DDApp.getApplication());
    @Expose
    @SerializedName(value = "os")
    public  String os = String.valueOf(Build.VERSION.SDK_INT);

    @Expose
    @SerializedName(value = "model")
    public  String model = Build.MODEL;

    @Expose
    @SerializedName(value = "process")
    public List<TimeTracker> process;

    /**
     * The list is wrapped as synchronized because entries can be added from several threads.
     */
    public IeqTimeTracker(){
        this.process = Collections.synchronizedList(new ArrayList<TimeTracker>());
    }
    public  void reset(){
        if(process!=null){
            process.clear();
        }
    }

    public void init(){
    }

    /**
     * The new entry stores explain in url, time in consume, and type and code as given.
     */
    public void addTimeTracker(String type,String explain ,int time, int code){
        try {
            TimeTracker tracker = new TimeTracker(explain,time,type,code);
            // A synchronized list needs its own lock held while iterating, or a concurrent add
            // could break the iterator.
            synchronized (process) {
            Iterator<TimeTracker> iterator =  process.iterator();
            // Removes every entry whose type equals the new one, then appends the new one. For
            // example, adding "login" twice leaves a single "login" entry holding the later
            // values.
            while(iterator.hasNext()) {
                if (iterator.next().equals(tracker)) {
                    iterator.remove();
                }
            }
            process.add(tracker);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public  boolean isValidate(){
        // True only for sizes 2 and 3. One entry, an empty list or four or more entries all block
        // sending.
        if(process!=null && process.size()>1 && process.size()<=MAX_SZIE){
            return true;
        }
        return false;
    }


    /**
     * Non-static inner class, so each entry carries a reference to its enclosing report.
     */
    public class TimeTracker implements Serializable{

        @Expose
        @SerializedName(value = "type")
        public String type;

        @Expose
        @SerializedName(value = "consume")
        public int consume;

        @Expose
        @SerializedName(value = "url")
        public String url;
        @Expose
        @SerializedName(value = "code")
        public int code;

        public TimeTracker(String url ,int consume, String type ,int code ){
            this.type = type;

            this.url = url;
            this.consume = consume;
            this.code = code;
        }

        /**
         * Equality and hash use only type, which is what lets addTimeTracker treat a same-type
         * entry as a replacement.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TimeTracker tracker = (TimeTracker) o;

            return type != null ? type.equals(tracker.type) : tracker.type == null;
        }

        @Override
        public int hashCode() {
            return type != null ? type.hashCode() : 0;
        }
    }
}
