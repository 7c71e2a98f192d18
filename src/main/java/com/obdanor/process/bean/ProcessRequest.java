/*
 * Carries a scheme and its string parameters between processes as JSON. The no-argument
 * constructor and setters let the JSON library fill it in, and ParamsHandler passes the parameters
 * on as a JSON array.
 */
package com.obdanor.process.bean;

import java.util.List;

/**
 * Parameters one process sends the main process under a scheme (e.g. "pluginStartup").
 */
public class ProcessRequest {

    private String scheme;
    private List<String> params;

    public ProcessRequest() {
    }

    public ProcessRequest(String scheme, List<String> params) {
        this.scheme = scheme;
        this.params = params;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }
}
