/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp string into a short Chinese relative-time label,
 * measured against the device clock. Recent times become "刚刚" or a count of minutes or hours ago.
 * Anything older, or from before today's midnight, becomes a month-day label. Null or unparseable
 * input gives an empty string.
 */
package com.jm.message.helper;

import com.jd.jm.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {


    /**
     * 将时间格式化为相对时间描述
     *
     * @param date date
     * @return String
     */
    public static String formatRelativeTime(String date) {
        String dateStr = "";
        if (date != null) {
            try {
                // Parsing uses the default time zone, and text that doesn't match the pattern
                // throws ParseException, which is caught below, so the result stays "".
                Date ds = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
                Date cds = new Date();// 得到当前时间
                SimpleDateFormat yearf = new SimpleDateFormat("yyyy");
                SimpleDateFormat formatter1 = new SimpleDateFormat(
                        "yyyy-MM-dd");
                //今年
                Date yds = new Date(yearf.parse(yearf.format(cds)).getTime());
                //今日
                Date tds = new Date(formatter1
                        .parse(formatter1.format(cds)).getTime());
                //昨日
                Date eds = new Date(tds.getTime() - 1000 * 60 * 60 * 24);


                if (ds != null) {
                    SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日");
                    long diffTime = cds.getTime() - ds.getTime();
                    // A future timestamp gives a negative difference and also lands here as "刚刚".
                    if (diffTime < 60 * 1000) {//发布时间在当前时间一分钟内，刚刚
                        dateStr = "刚刚";
                    } else if (diffTime < 60 * 60 * 1000) {//发布时间与现在时间小于60分钟,显示XX分钟前
                        // The division is integer division done before ceil, so it rounds down,
                        // e.g. 150000 ms gives 2 and shows "2分钟前".
                        dateStr = (int) Math.ceil(diffTime / (60 * 1000)) + "分钟前";
                    } else if (diffTime < 24 * 60 * 60 * 1000) {//时间大于1小时,小于24小时
                        // Example: at 01:00, a message from 22:00 the previous day is 3 hours old
                        // but earlier than midnight, so it gets the month-day label instead of
                        // "3小时前".
                        if (ds.after(tds)) {//大于今日
                            dateStr = (int) Math.ceil(diffTime / (60 * 60 * 1000)) + "小时前";
                        } else {
                            dateStr = format1.format(ds);
                        }
                    } else {
                        dateStr = format1.format(ds);
                    }
                }

            } catch (Exception e) {
                // Any failure is logged with an empty tag, and the empty string is returned.
                Logger.log("", e.toString());
            }
        }
        return dateStr;
    }
}
