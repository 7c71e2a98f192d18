// Stand-in for the sign-in SDK's JumpResult: a page the user must open to go on (its URL and token).
package jd.wjlogin_sdk.model;

public class JumpResult {

    private final String url;
    private final String token;

    public JumpResult(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public String getUrl() {
        return url;
    }

    public String getToken() {
        return token;
    }
}
