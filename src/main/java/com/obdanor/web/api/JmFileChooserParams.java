package com.obdanor.web.api;

/**
 * What a page's file input asks for.
 */
public class JmFileChooserParams {

    private final String[] acceptTypes;

    public JmFileChooserParams(String[] acceptTypes) {
        this.acceptTypes = acceptTypes;
    }

    /**
     * The accepted MIME types joined by ",", or "" when the input names none.
     */
    public String getAcceptType() {
        if (acceptTypes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String type : acceptTypes) {
            if (type == null || type.isEmpty()) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(type);
        }
        return builder.toString();
    }
}
