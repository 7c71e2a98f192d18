package jd.dd.config;

/**
 * Addresses and app names of one IM environment. Each value comes from a system property, so a
 * run points the library at its servers by setting, never by a code edit:
 * {@code dd.im.host}, {@code dd.im.port} (the IM long connection), {@code dd.im.ssl},
 * {@code dd.http.gateway} (base url of the IM HTTP api), {@code dd.upload.url},
 * {@code dd.image.address}, {@code dd.color.gateway}, {@code dd.color.appid},
 * {@code dd.color.secret}, {@code dd.app.waiter}, {@code dd.app.customer}, {@code dd.server.pin}.
 */
public class EnvConfig {
    private final Domain mDomain = new Domain();

    public Domain domain() {
        return mDomain;
    }

    static String setting(String key, String def) {
        String value = System.getProperty(key);
        return value == null || value.isEmpty() ? def : value;
    }

    /** App name of the waiter (seller staff) side. */
    public String clientApp() {
        return setting("dd.app.waiter", "th.waiter");
    }

    /** App name of the customer side. */
    public String targetApp() {
        return setting("dd.app.customer", "th.customer");
    }

    /** Pin the IM server uses as the sender of its own packets. */
    public String serverPin() {
        return setting("dd.server.pin", "@im.server");
    }

    public String imHost() {
        return setting("dd.im.host", "localhost");
    }

    public int imPort() {
        return Integer.parseInt(setting("dd.im.port", "18320"));
    }

    /** "SSL" or "TCP". */
    public String imProtocol() {
        return Boolean.parseBoolean(setting("dd.im.ssl", "false")) ? "SSL" : "TCP";
    }

    /** Hosts of the IM HTTP api. */
    public static class Domain {
        private static String gateway() {
            String url = setting("dd.http.gateway", "http://localhost:18321/");
            return url.endsWith("/") ? url : url + "/";
        }

        public String DOMAIN_SOA() {
            return gateway() + "soa";
        }

        public String HOST_TAB() {
            return gateway() + "tab";
        }

        public String HOST_HTTP() {
            return gateway() + "api";
        }

        public String IMAGE_ADDRESS() {
            return setting("dd.image.address", gateway() + "img/");
        }

        public String VIDEO_UPLOAD() {
            return setting("dd.upload.url", gateway() + "upload");
        }

        public String HOST_COLOR() {
            return setting("dd.color.gateway", gateway() + "color");
        }
    }
}
