package com.obdanor.JSEntity;

/**
 * One picture the picture master returned to a page: where it is stored (url) and its local path.
 */
public class PicResult {

    public String url;
    public String path;
}
