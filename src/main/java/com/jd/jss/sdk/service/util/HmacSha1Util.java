/*
 * Computes an HMAC-SHA1 of text keyed by sk, with both encoded in SdkConstants.charset, and
 * returns the Base642-encoded digest as a String.
 */
package com.jd.jss.sdk.service.util;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.jd.jss.sdk.exceptions.common.Base642;
import com.jd.jss.sdk.service.constant.SdkConstants;

public class HmacSha1Util {

    /**
     * HmacSHA1签名
     * @param text 内容
     * @param sk key
     * @return base64值
     */
    public static String hmacSha1(String text, String sk) {
    	
        try {
			SecretKeySpec signingKey = new SecretKeySpec(sk.getBytes(SdkConstants.charset), "HmacSHA1");
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(signingKey);
			byte[] rawHmac = mac.doFinal(text.getBytes(SdkConstants.charset));	
			return  new String(Base642.encode(rawHmac),SdkConstants.charset);
			
		} catch (Exception e) {
			// Any failure, including a null text or sk, is rethrown as an unchecked
			// IllegalStateException.
			throw new IllegalStateException(e);
		}
		
    }
    
}
