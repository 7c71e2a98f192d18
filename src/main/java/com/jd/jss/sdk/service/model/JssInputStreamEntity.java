/*
 * Adapts a StorageObject's data stream into an Apache HttpClient entity for uploads. The
 * constructor reads the stream and length from the object once. writeTo copies the stream to the
 * request in 2048-byte chunks: to end of stream when the length is negative, otherwise up to the
 * declared length. After each chunk it reports the running byte count to the object's progress
 * listener and checks the object's interrupted flag. The stream is closed when writeTo ends, so
 * the body can be sent only once.
 */
package com.jd.jss.sdk.service.model;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.AbstractHttpEntity;

import com.jd.jss.sdk.service.util.JssLogger;

public class JssInputStreamEntity extends AbstractHttpEntity{
	/**
	 * Shared with the StorageObject rather than copied, and closed by both writeTo and
	 * consumeContent.
	 */
	private final InputStream content;  
	/**
	 * A value of -1 means the length is unknown and makes writeTo read to end of stream.
	 */
	private final long contentLength;
	private final String logTag = "JSS-SDK";
	/**
	 * Kept so that writeTo can read the listener and the interrupted flag between chunks.
	 */
	private StorageObject source;
	public JssInputStreamEntity(StorageObject source) {
        super();
        if (source != null && source.getDataInputStream() == null) {  
            throw new IllegalArgumentException("Source input stream may not be null");  
        }  
        // Reading the stream before the length matters: getDataInputStream may replace a zero
        // Content-Length with the available() count or -1, which the next line picks up.
        this.content = source.getDataInputStream();  
        this.contentLength = source.getContentLength();
        this.source = source;
    }  


    @Override
    public boolean isRepeatable() {
        // writeTo closes the stream, so a retried request cannot resend the body.
        return false;
    }  

    @Override
    public long getContentLength() {
        return contentLength;
    }  

    @Override
    public InputStream getContent() throws IOException {  
        return this.content;  
    }  

    @Override
    public void writeTo(final OutputStream outStream) throws IOException {  
        if (outStream == null) {  
            throw new IllegalArgumentException("Output stream may not be null");  
        }  
        InputStream instream = this.content;  
        try {  
            byte[] buffer = new byte[2048];  
            int l;  
            
            if (contentLength < 0) {  
                // consume until EOF  
                while ((l = instream.read(buffer)) != -1) {  
                    outStream.write(buffer, 0, l);  
                }  
            } else {  
                // consume no more than length
            	long remaining = contentLength;
            	while(remaining > 0){
            		// Capping each read at the remaining count stops at the declared length: 5000
            		// bytes are read as 2048, 2048 and 904.
            		l = instream.read(buffer, 0, (int) Math.min(2048, remaining));
            		// A stream that ends early stops the copy without an error, so fewer bytes
            		// than declared are sent.
            		if (l == -1) {
                        break;
                    }
            		outStream.write(buffer, 0, l);
                    remaining -= l;
                    if(source != null && source.progressListener != null){
                        // Reports the cumulative count: for a length of 5000, this is 2048, then
                        // 4096, then 5000.
                        source.progressListener.onProgress(contentLength - remaining);
                    }                  
                    // Checked only after a chunk is written, so an interrupt set through
                    // setInterrupted takes effect at the next chunk boundary.
                    if(source.interrupted){
                        JssLogger.logDebug(logTag, "JSSInputStreamEntity: interrupted");
                        throw new IOException("upload_inrrupted_by_user");
                    }
            	}  
            }  
        } finally {  
            // Runs on success, on a read or write error and on interruption alike.
            instream.close();  
        }  
    }  
	@Override
	public void consumeContent() throws IOException {
		 content.close();//Consume content is to close the stream
		
	}

	@Override
	public boolean isStreaming() {
		 return true;
	}
    
}
