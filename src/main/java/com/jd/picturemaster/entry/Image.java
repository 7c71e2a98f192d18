/*
 * Mutable record of one picture as it moves through picking, cropping, compression and upload.
 * Fields hold a path for each stage and the status codes listed in the class comment. Compression
 * either replaces path or fills tempPath and sets status 277. The batch compressor reads from
 * cropPath when present, else from path. Serializable for passing between screens, and cloneable
 * for shallow copies.
 */
package com.jd.picturemaster.entry;

import java.io.Serializable;

/**
 * A picture handled by the picture master: its files at each stage (original, crop, temporary
 * compressed copy), its upload and processing state.
 * <p>
 * processStatus: 272 original, 273 cropped, 274 whitened, 275 smoothed, 276 logo added,
 * 277 compressed temporary copy. uploadStatus: 256 not uploaded, 257 uploaded, 258 failed.
 */
public class Image implements Serializable, Cloneable {

    /**
     * Current file of the picture; batch compression without a temporary target replaces it with
     * the compressed file.
     */
    private String path;
    private String name;
    /**
     * When set, batch compression reads from this file instead of path.
     */
    private String cropPath;
    /**
     * Set together with processStatus 277 when compression keeps the result as a temporary copy.
     */
    private String tempPath;
    private String url;
    private String processUrl;
    /**
     * Starts as 272 (original) and 256 (not uploaded).
     */
    private int processStatus = 272;
    private int uploadStatus = 256;
    private boolean selectProcess;
    private int serverImageType;
    /**
     * Picks PNG output in compression and the file extension in saveImage.
     */
    private boolean isPng;
    /**
     * 1 free, 2 square, 3 rectangle.
     */
    private int sizeModel;
    /**
     * Height to width ratio the picture is cut to; 0 keeps the whole height.
     */
    private float heightScale;
    /**
     * Encoded picture bytes, as the camera delivers them.
     */
    private transient byte[] data;

    public Image() {
    }

    /**
     * Name, crop and other fields stay unset until their setters are called.
     */
    public Image(String path, boolean isPng) {
        this.path = path;
        this.isPng = isPng;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCropPath() {
        return cropPath;
    }

    public void setCropPath(String cropPath) {
        this.cropPath = cropPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProcessUrl() {
        return processUrl;
    }

    public void setProcessUrl(String processUrl) {
        this.processUrl = processUrl;
    }

    public int getProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(int processStatus) {
        this.processStatus = processStatus;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    public boolean isSelectProcess() {
        return selectProcess;
    }

    public void setSelectProcess(boolean selectProcess) {
        this.selectProcess = selectProcess;
    }

    public int getServerImageType() {
        return serverImageType;
    }

    public void setServerImageType(int serverImageType) {
        this.serverImageType = serverImageType;
    }

    public boolean isPng() {
        return isPng;
    }

    public void setPng(boolean png) {
        isPng = png;
    }

    public int getSizeModel() {
        return sizeModel;
    }

    public void setSizeModel(int sizeModel) {
        this.sizeModel = sizeModel;
    }

    public float getHeightScale() {
        return heightScale;
    }

    public void setHeightScale(float heightScale) {
        this.heightScale = heightScale;
    }

    /**
     * Returns the stored array itself; being transient, it is null after serialization.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public Image clone() {
        try {
            return (Image) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen, as the class implements Cloneable.
            throw new AssertionError(e);
        }
    }
}
