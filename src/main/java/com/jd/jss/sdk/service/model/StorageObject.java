/*
 * Models a stored object: its key, bucket, metadata such as length, type, MD5 and dates, and a
 * data source that is either an open stream or a file opened lazily. loadFile fills the metadata
 * from a file and sets that file as the source. getDataInputStream opens the file on first use and
 * replaces a zero length with an estimate. JssInputStreamEntity then reads that stream and,
 * between chunks, this object's listener and interrupted flag. Date metadata given as strings is
 * parsed into Date objects when added.
 */
package com.jd.jss.sdk.service.model;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.ProgressListener;
import com.jd.jss.sdk.service.util.JssLogger;
import com.jd.jss.sdk.service.util.MetadataBuilder;
import com.jd.jss.sdk.service.util.MimeTypes;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.Date;
import java.util.Map;

public class StorageObject extends BaseStorageItem implements Closeable {
	/**
	 * Set to true by setContentLength whenever a positive length is stored.
	 */
	protected boolean hasReadSource;
	private final String logTag = "JSS-SDK";
    /**
     * Marked transient, so Java serialization skips it.
     */
    protected transient InputStream dataInputStream = null;
    protected boolean dataLoaded = false;
    protected String bucketName = null;
    /**
     * Opened only when getDataInputStream is called and no stream is set.
     */
    protected File dataInputFile = null;
    
    /**
     * Public and read directly by JssInputStreamEntity after every chunk it writes.
     */
    public ProgressListener progressListener = null;
    /**
     * When true, the upload entity throws an IOException after its current chunk.
     */
    protected boolean interrupted = false;
    
    public void setInterrupted(boolean in){
        interrupted = in;
    }
    /**
     * Load data from a file and set the object name as the current file name.
     * Returns false if the MD5 hash of the file cannot be computed.
     */
    public boolean loadFile(File file){
        setName(file.getName());
        JssLogger.logDebug(logTag,"StorageObject, StorageObject(File: "+ file + ") ---->" );
        setContentLength(file.length());
        setContentType(MimeTypes.getInstance().getContentType(file));
        // A missing file raises an unchecked exception; the false return is used only for MD5
        // failure.
        if(!file.exists()) {
            throw new RuntimeException("不能读文件: " + file.getAbsolutePath());   
        }
        setDataInputFile(file);
        try {
            // The MD5 is computed through a separate stream, so the data source itself stays
            // unopened until getDataInputStream.
            setMd5Hash(MetadataBuilder.computeMd5(new FileInputStream(file)));
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void setProgressListener(ProgressListener progressListener){
        this.progressListener = progressListener;
    }
    
    public StorageObject(){
        JssLogger.logDebug(logTag,"StoragetObject, StorageObject() ---->");
    }
    public StorageObject(String key) {
        super(key);
        JssLogger.logDebug(logTag,"StoragetObject, StorageObject("+ key +") ---->");
    }


    @Override
    public Object clone() {
        JssLogger.logDebug(logTag,"StoragetObject, clone() ---->");
        // The copy shares the same InputStream object, so reading or closing one affects the
        // other. The bucket name, listener and interrupted flag are not carried over.
        StorageObject cloned = new StorageObject(getKey());
        cloned.dataInputStream = this.dataInputStream;
        cloned.dataLoaded = this.dataLoaded;
        cloned.dataInputFile = this.dataInputFile;
        // addAllMetadata re-adds only String and Date values.
        cloned.addAllMetadata(getMetadataMap());
        return cloned;
    }

    @Override
    public String toString() {  
        return "StorageObject [key=" + getKey() + ", lastModified=" + getLastModifiedDate() + ", dataInputStream=" + dataInputStream + ", Metadata=" + getMetadataMap() + "]";  
    }

    public String getBucketName() {
        JssLogger.logDebug(logTag,"StoragetObject, getBucketName() ---->");
        return bucketName;
    }


    public void setBucketName(String bucketName) {
        JssLogger.logDebug(logTag,"StoragetObject, setBucketName("+ bucketName + ") ---->");
        this.bucketName = bucketName;
    }

    public void setDataInputFile(File dataInputFile) {
        JssLogger.logDebug(logTag,"StoragetObject, setDataInputFile() ---->");
        // Closing and dropping the current stream makes the next getDataInputStream call open this file.
        close();
        this.dataInputStream = null;
        this.dataInputFile = dataInputFile;
    }

    public InputStream getDataInputStream() {
        JssLogger.logDebug(logTag,"StoragetObject, getDataInputStream() ---->");
        // Opens the file only on the first call; later calls return the same stream. A missing
        // file is rethrown as a ServiceException.
        if (this.dataInputStream == null && dataInputFile != null){
            try{
                this.dataInputStream = new FileInputStream(dataInputFile);
            }catch(FileNotFoundException e){
                throw new ServiceException("Cannot open file input stream",e);
            }
        }
        if (this.dataInputStream == null) {
            return null;
        }
        try {
            // Zero counts as unset because getContentLength returns 0 when no header exists. With
            // 300 bytes available the length becomes 300. With none available it becomes -1, which
            // later calls keep and which the upload entity reads to end of stream.
            if (getContentLength() == 0) {
                // Attempt to discover the length of the stream.
                // Calling available will probably only tell us the number of bytes
                // readable without blocking.
                // If nothing is available we treat the length as unknown.
                int available = dataInputStream.available();
                if (available == 0) {
                    setContentLength(-1);
                } else {
                    setContentLength(available);
                }
            }
        } catch (IOException e) {
            throw new ServiceException("Cannot open file input stream", e);
        }
         
        return dataInputStream;
    }

  
    public void setMd5Hash(byte[] md5Hash){
        JssLogger.logDebug(logTag,"StoragetObject, setMd5Hash() ---->");
        // Stored as a string under Content-MD5, in the form produced by
        // MetadataBuilder.bytesToString.
        addMetadata("Content-MD5", MetadataBuilder.bytesToString(md5Hash));
    }

    
    public Date getLastModifiedDate() {
        JssLogger.logDebug(logTag,"StoragetObject, getLastModifiedDate() ---->");

        
        // Falls back to "Date" when "Last-Modified" is absent. The cast works only when
        // addMetadata parsed the stored value into a Date.
        Date d = (Date) getMetadata("Last-Modified");
        if (d == null) {
            d = (Date) getMetadata("Date");
        }
        return d;
    }


    public long getContentLength() {
        // The length is stored as a decimal string and parsed back here, so a non-numeric value
        // throws NumberFormatException.
        Object o = getMetadata("Content-Length");
        if(o == null)
            return 0;
        return Long.parseLong(o.toString());
    }

    public void setContentLength(long contentLength) {
        JssLogger.logDebug(logTag,"StoragetObject, setContentLength(size: "+ contentLength + ") ---->  ");
        addMetadata("Content-Length", String.valueOf(contentLength));
        // A length of 0 or -1 leaves hasReadSource unchanged, so it is never cleared here.
        if(contentLength > 0){
            setHasReadSource(true);
        }
    }

    public String getContentType() {
        JssLogger.logDebug(logTag,
        "StoragetObject, getContentType() ---->  getMetadata(METADATA_HEADER_CONTENT_TYPE): " + (String) getMetadata("Content-Type"));

        return (String) getMetadata("Content-Type");
    }

    public void setContentType(String contentType) {
        JssLogger.logDebug(logTag,
        "StoragetObject, setContentType(ContentType: "+ contentType + ") ---->  ");
        addMetadata("Content-Type", contentType);
    }


    public String getKey() {
        JssLogger.logDebug(logTag,
        "StoragetObject, getKey() ---->  ");
        // The key and the base item's name are the same value.
        return super.getName();
    }

    
    @Override
    public void addMetadata(String key, String value) {
        JssLogger.logDebug(logTag,"StoragetObject, addMetadata(name:+"+key+", String value:"+value+")  ---->");
        // For the two date keys, a value containing "-" is parsed by parseDate and any other value
        // by parseRfc822Date. When parsing fails, the raw string is stored instead.
        if("Last-Modified".equals(key) || "Date".equals(key))
        {
            JssLogger.logDebug(logTag,"---- METADATA_HEADER_LAST_MODIFIED_DATE.equals(name) || METADATA_HEADER_DATE.equals(name) ----");
            try
            {
                super.addMetadata(key, value.toString().indexOf("-") >= 0 ? MetadataBuilder.parseDate(value) : MetadataBuilder.parseRfc822Date(value));
                return;
            }
            catch(ParseException parseexception)
            {
                // Unparseable date: keep the raw string value
            }
        }
        super.addMetadata(key, value);
    }

  
    @Override
    public void addAllMetadata(Map<String, Object> map) {
        JssLogger.logDebug(logTag, "addAllMetadata() ---->" + "meadata:" + map);
        // Values that are neither String nor Date are dropped.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                addMetadata(entry.getKey().toString(), (String) value);
            } else if (value instanceof Date) {
                addMetadata(entry.getKey().toString(), (Date) value);
            }
        }
    }

    
    public boolean isHasReadSource() {
        JssLogger.logDebug(logTag, "isHasReadSource() ---->: " + "isHasReadSource: " + hasReadSource);
        return hasReadSource;
    }

    public void setHasReadSource(boolean hasReadSource) {
        JssLogger.logDebug(logTag, "setHasReadSource(hasReadSource: " + hasReadSource + ") ---->" );
        this.hasReadSource = hasReadSource;
    }

    @Override
    public void close() {
        JssLogger.logDebug(logTag, "close() ---->" );
        // The stream is closed but the field keeps its reference; setDataInputFile clears it after
        // calling this.
        if(dataInputStream != null){
            JssLogger.logDebug(logTag, "---- dataInputStream != null ----");
            try {
                dataInputStream.close();
            } catch (IOException e) {
                // Close failures are only logged, so callers never see them.
                JssLogger.logError(logTag, "----close Excepiton ----" + e.toString());
            }
        }

    }

}
