/*
 * Computes display width, counting each char from Α (U+0391) to ￥ (U+FFE5) as 2 and any other as
 * 1, and checks names with a regular expression.
 */
package com.jd.jss.sdk.service.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 全角字符按2个字符计算
 */
public class TextWidthUtils {

    /**
     * 判断字符串宽度是否在width范围内
     * @param text 字符串
     * @param width 宽度
     * @return true/false
     */
    public static boolean isWithinWidth(String text, int width) {
        return displayWidth(text) <= width;
    }
    
    public static boolean isValidName(String name){
    	// The name must start and end with an ASCII letter, digit or ideograph in 一-龥, with 0 to
    	// 100 allowed chars between; "a" alone fails, because the two end groups need at least two
    	// chars.
    	String regex = "(^[a-zA-Z0-9一-龥])[a-zA-Z0-9_\\s\\-\\.\\-一-龥︰-\uffa0]{0,100}([a-zA-Z0-9一-龥]+$)";
    	Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(name);
        if (!m.find()) {
        	return false;
		}
		return true;
    }

    /**
     * 计算字符串宽度
     * @param text 字符串
     * @return 宽度
     */
    public static int displayWidth(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            String word = text.substring(i, i + 1);
            // Example: "ab中" gives 1 + 1 + 2 = 4.
            if(word.matches("[Α-￥]")) {
            	w+=2;
            } else {
            	w+=1;
            }
        }
        return w;
    }
}
