package com.jd.jss.sdk.service.util;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.exceptions.common.Base642;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;

/**
 * Utility class for processing metadata items for stored objects and buckets.
 * 
 */
public class MetadataBuilder {

    /**
     * SimpleDateFormat keeps parse state in the instance. Every use in this class locks on the
     * instance itself, because these formats are shared statics.
     */
    protected static final SimpleDateFormat isoMillisFormat = 
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /**
     * The time zone is set in the static block, so this pattern parses in GMT. The millisecond
     * and RFC 822 formats are pinned to GMT as well.
     */
    protected static final SimpleDateFormat isoFormat = 
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    protected static final SimpleDateFormat rfc822Format = 
        new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    protected static final SimpleDateFormat dateOnlyFormat = 
        new SimpleDateFormat("dd MMM yyyy HH:mm:ss", Locale.US);
    private static String logTag = "JSS-SDK";

    static {
        
        // The 'Z' in the millisecond pattern is a literal, not a zone field, so the GMT zone set
        // here decides how the time is read.
        isoMillisFormat.setTimeZone(new SimpleTimeZone(0,"GMT"));
        isoFormat.setTimeZone(new SimpleTimeZone(0,"GMT"));
        rfc822Format.setTimeZone(new SimpleTimeZone(0,"GMT"));
    }
    
    /**
     * 
     * Parses a date in a limited variant of ISO8601 format - yyyy-MM-dd'T'HH:mm:ss[.SSS]Z
     * attempting to first with milliseconds and then without if that fails. 
     * 
     * @param dateString
     * a string date in yyyy-MM-dd'T'HH:mm:ss[.SSS]Z format.
     * @return
     * date object for the given date string
     * 
     * @throws ParseException
     * thrown if the input string cannot be parsed in the required format;
     * this is the exception of the first attempt.
     */
    public static Date parseDate(String dateString) throws ParseException {
        // Kept so the caller sees the failure of the millisecond pattern, not the failure of the
        // fallback.
        ParseException firstException;
        // Each format is locked on its own and never both at once, so the two attempts cannot
        // deadlock against other callers.
        synchronized (isoMillisFormat) {
            try {
                return isoMillisFormat.parse(dateString);
            } catch (ParseException e) {
                // Failed, try without millisecond format.
                firstException = e;
            }
        }
        synchronized (isoFormat) {
            try {
                return isoFormat.parse(dateString);
            } catch (ParseException e) {
                // Report the failure of the first attempt instead.
            }
        }
        throw firstException;
    }
    
    /**
     * 
     * Parses a date in as per RFC 822 format - EEE, dd MMM yyyy HH:mm:ss z 
     * 
     * @param dateString
     * a string date in EEE, dd MMM yyyy HH:mm:ss z format.
     * @return
     * date object for the given date string
     * 
     * @throws ParseException
     * thrown if the input string cannot be parsed in the required format.
     */
    public static Date parseRfc822Date(String dateString) throws ParseException {
        synchronized (rfc822Format) {
            return rfc822Format.parse(dateString);
        }
    }

    /**
     * Formats a Date as per RFC 822 format.
     * 
     * @param date the date to format
     * @return the formatted date
     */
    public static String formatRfc822Date(Date date) {
        // The calendar inside the format changes while it formats, so the logging call and the
        // returned value both stay inside the lock.
        synchronized (rfc822Format) {
            JssLogger.logDebug(logTag, "formatRfc822Date() -->:"+rfc822Format.format(date));
            return rfc822Format.format(date);
        }
    }
        
    /**
     * Try to find metadata properties in a map of Object properties and extract them to 
     * a separate Map of metadata properties.
     * <p>
     * This implementation looks for:
     * <ul>
     * <li>All properties prefixed with the given header or metadata prefix; the prefix is removed from the key.</li>
     * <li>The standard HTTP headers known to {@link SignatureUtils}, and the ETag, Date, Last-Modified and
     * Content-Range headers, with no prefix.</li>
     * </ul>
     * For all metadata properties found, these are copied to a separate Map.
     * Single-element collection values are unwrapped, and Date and Last-Modified values
     * are parsed to dates where possible.
     * 
     * @param headers
     * The headers map, and properties to possibly extract to a separate metadata Map.
     * @param metadataPrefix
     * prefix of metadata keys, checked after the header prefix.
     * @param headerPrefix
     * prefix of header keys, checked first.
     * @return
     * a Map of metadata properties, if any were found. This map will be empty if no metadata properties were found.
     */
    public static Map<String, Object> extractMetadata(Map<String,Object> headers, String metadataPrefix, String headerPrefix) {
        // A new map is always returned, never null. It is empty when headers is null or nothing
        // matches.
        Map<String,Object> objectMetadata = new HashMap<String,Object>();
        
        if( headers == null )
            return objectMetadata;

        for (Map.Entry<String,Object> mapEntry: headers.entrySet()) {
            String key = mapEntry.getKey();
            Object value = mapEntry.getValue();

            String keyAsString = key != null ? key.toString() : "";

            // Find headers prefixed with a metadata prefix
            if (keyAsString.startsWith(headerPrefix)) {
                // The header prefix is tested first, so a key carrying both prefixes loses only
                // the header prefix.
                keyAsString = keyAsString.substring(headerPrefix.length(), keyAsString.length());
            } else if( keyAsString.startsWith(metadataPrefix)) {
                keyAsString = keyAsString.substring(metadataPrefix.length(), keyAsString.length());
            } else {
                // Find standard HTTP headers by exact match (case-insensitive)
                if (SignatureUtils.standardHeaders.contains(keyAsString.toLowerCase(Locale.getDefault()))
                		|| "ETag".equalsIgnoreCase(keyAsString)
                        || "Date".equalsIgnoreCase(keyAsString)
                        || "Last-Modified".equalsIgnoreCase(keyAsString)
                        || "Content-Range".equalsIgnoreCase(keyAsString)
                ) {
                    // Standard header, the key stays unchanged
                } else {
                    // Keys with neither prefix that are not standard headers are dropped.
                    continue;
                }
            }

            // Multi-valued headers arrive as collections. Only one-element collections are
            // unwrapped; larger ones stay collections.
            if (value instanceof Collection<?>) {
            	Collection<?> valueColl = (Collection<?>) value;
            	if (valueColl.size() == 1) {
                    value = valueColl.iterator().next();
            	}
            }

            // This match is case-sensitive, while the filter above is not, so a key such as "date"
            // keeps its string value. RFC 822 is tried first, then ISO; if both fail, the string
            // is kept.
            if ("Date".equals(keyAsString) && !(value instanceof Date)) {
                try {
                    value = parseRfc822Date(value.toString());
                } catch (ParseException e) {
                    // try iso parser instead
                    try {
                        value = parseDate(value.toString());
                    } catch (ParseException ee) {
                        // ignore error, it will be a plain string value
                    }
                }
            }
            if ("Last-Modified".equals(keyAsString) && !(value instanceof Date)) {
                try {
                    // On a parse failure the raw string is stored.
                    synchronized (rfc822Format) {
                        value = rfc822Format.parse(value.toString());
                    }
                } catch (ParseException e) {
                    // ignore error, it will be a plain string value
                }
            }
        	
        	objectMetadata.put(keyAsString, value);
        }

        return objectMetadata;
    }

    /**
     * 根据byte[]构造字符串
     * 
     * @param bs value
     * @return 字符串
     */
    public static String bytesToString(byte[] bs) {
        // Base64 output is ASCII, so any ASCII-compatible default charset gives the same text.
        byte[] b = Base642.encode(bs);
        return new String(b);
    }
    
    /**
     * Reads the stream to the end and closes it, even on failure, and returns the raw MD5 digest
     * bytes. A missing MD5 provider is rethrown as ServiceException.
     */
    public static byte[] computeMd5(InputStream is) throws IOException {
        BufferedInputStream bis = new BufferedInputStream(is);
        
        try {
            final int buffSize = 16384;
            MessageDigest messageDigest =  MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[buffSize];
            int bytesRead = -1;
            
            // A read can return fewer bytes than the buffer holds, so only bytesRead bytes are
            // hashed.
            while ((bytesRead = bis.read(buffer, 0, buffer.length)) != -1) {
                messageDigest.update(buffer, 0, bytesRead);
            }
            
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new ServiceException(e);
        } finally {
            try {
                bis.close();
            } catch (Exception ignore) {
            }
        }
    }
}
