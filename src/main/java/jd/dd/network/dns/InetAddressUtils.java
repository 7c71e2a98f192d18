/*
 * Tells a string apart as a literal IPv4 address, an IPv6-style literal, or neither; null counts
 * as neither.
 */
package jd.dd.network.dns;

import java.util.regex.Pattern;

/**
 * Tells literal IPv4 and IPv6 addresses from host names.
 */
public class InetAddressUtils {
    private static final Pattern IPV4 = Pattern.compile(
            "^(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[01]?\\d?\\d)){3}$");
    private static final Pattern IPV6 = Pattern.compile("^[0-9a-fA-F:]+(%\\w+)?$");

    public static boolean isIPv4Address(String input) {
        return input != null && IPV4.matcher(input).matches();
    }

    public static boolean isIPv6Address(String input) {
        return input != null && input.indexOf(':') >= 0 && IPV6.matcher(input).matches();
    }
}
