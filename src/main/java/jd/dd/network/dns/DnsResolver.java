package jd.dd.network.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.UUID;

import jd.dd.config.ConfigCenter;
import jd.dd.network.http.protocol.TTrackerLocate;
import jd.dd.waiter.util.LogUtils;

/**
 * Finds the IM server to connect to: asks the tracker of the current environment for the pin's
 * server, and falls back to the host and port of the environment's settings when the tracker gives
 * none.
 */
public class DnsResolver {

    /** The address of the IM server for the pin, for a new connect attempt. Blocks on the tracker. */
    public static Address resolve(String pin, int retryCount) {
        Address address = null;
        try {
            TTrackerLocate locate = new TTrackerLocate();
            locate.setPin(pin);
            locate.run();
            ResponseBean bean = locate.getResponseObject();
            if (bean != null && bean.code == 0 && bean.servers != null && !bean.servers.isEmpty()) {
                ResponseBean.Server server = bean.servers.get(0);
                address = new Address(server.ip, server.port, server.protocol == null ? "TCP" : server.protocol);
            }
        } catch (Exception e) {
            LogUtils.e("DnsResolver", "tracker failed: " + e);
        }
        if (address == null) {
            address = new Address(ConfigCenter.mEnvConfig.imHost(), ConfigCenter.mEnvConfig.imPort(),
                    ConfigCenter.mEnvConfig.imProtocol());
        }
        address.retryCount = retryCount;
        return address;
    }

    /** One address to connect to, with the batch of attempts it belongs to. */
    public static class Address {
        public String ip;
        public int port;
        /** "TCP" or "SSL". */
        public String protocol;
        public String batchId = UUID.randomUUID().toString();
        public int retryCount;

        public Address(String ip, int port, String protocol) {
            this.ip = ip;
            this.port = port;
            this.protocol = protocol;
        }

        public InetAddress toInetAddress() throws UnknownHostException {
            return InetAddress.getByName(ip);
        }

        @Override
        public String toString() {
            return protocol + "://" + ip + ":" + port;
        }

        /** How a connect attempt ended. */
        public enum Error {
            NO_ERROR,
            UNKNOWN_HOST_ERROR,
            ILLEGAL_ARGUMENT_ERROR,
            TIMEOUT_ERROR,
            IO_ERROR,
            UNKNOWN_ERROR
        }
    }
}
