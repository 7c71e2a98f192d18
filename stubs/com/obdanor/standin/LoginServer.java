// Stand-in for the sign-in (passport) server that the sign-in SDK stand-in (jd.wjlogin_sdk) talks to over HTTP.
package com.obdanor.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the accounts (setting {@code standin.accounts}: {@code pin:password,...}, by default the TCP stand-in's
 * account; the running TCP stand-in's accounts count too) and checks password sign-ins:
 * {@code /wjlogin/sid} gives a session, or after three wrong passwords in a row a verification key whose captcha
 * ({@code /wjlogin/captcha}: a sum to work out) the next sign-in must answer; {@code /wjlogin/login} checks the MD5 of
 * the password and answers replyCode 0 with the pin and a new A2 ticket, 6 for a wrong password, 7 for an unknown
 * account, 0x0c after five wrong passwords in a row (the password must be reset) and 0x79 for a wrong captcha.
 * Answers are JSON.
 */
public class LoginServer extends LocalHttpServer {

    static final int OK = 0;
    static final int WRONG_PASSWORD = 0x06;
    static final int NO_ACCOUNT = 0x07;
    static final int CAPTCHA_REQUIRED = 0x78;
    static final int WRONG_CAPTCHA = 0x79;
    static final int LOCKED = 0x0c;

    private final Map<String, String> md5Passwords = new ConcurrentHashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, Integer> captchas = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** A2 tickets handed out, with their pin (read by the TCP login, LoginCommands). */
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    public LoginServer() {
        super("/wjlogin/sid");
        accountsSetting().forEach(this::addAccount);
    }

    /** The accounts of the setting standin.accounts ({@code pin:password,...}), by pin. */
    static Map<String, String> accountsSetting() {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        String accounts = System.getProperty("standin.accounts", "standin_seller:standin-pass");
        for (String account : accounts.split(",")) {
            int colon = account.indexOf(':');
            if (colon > 0) {
                out.put(account.substring(0, colon).trim(), account.substring(colon + 1));
            }
        }
        return out;
    }

    public void addAccount(String pin, String password) {
        md5Passwords.put(pin, md5(password));
    }

    private String md5PasswordOf(String pin) {
        String own = md5Passwords.get(pin);
        if (own != null) {
            return own;
        }
        TcpServer tcp = StandInServers.tcp;
        TcpServer.State.Account account = tcp == null ? null : tcp.getState().accounts.get(pin);
        return account == null || account.password == null ? null : md5(account.password);
    }

    /** Starts on the loopback address (port 0 picks a free one) and returns the port; sets standin.login.port if unset. */
    @Override
    public int start(int port) throws IOException {
        int bound = super.start(port);
        if (System.getProperty("standin.login.port") == null) {
            System.setProperty("standin.login.port", String.valueOf(bound));
        }
        return bound;
    }

    /** Starts on the port of the standin.login.port setting (default 18330). */
    public int start() throws IOException {
        return start(Integer.parseInt(System.getProperty("standin.login.port", "18330")));
    }

    @Override
    protected void addContexts() {
        server.createContext("/wjlogin/login", exchange -> answer(exchange, login(form(exchange))));
        server.createContext("/wjlogin/captcha", exchange -> answer(exchange, captcha(form(exchange))));
    }

    @Override
    protected void handle(HttpExchange exchange) throws IOException {
        answer(exchange, sid(form(exchange)));
    }

    synchronized String sid(Map<String, String> form) {
        String pin = form.getOrDefault("loginName", "");
        if (failures.getOrDefault(pin, 0) >= 3) {
            String key = "vk-" + UUID.randomUUID();
            captchas.put(key, 10 + random.nextInt(40));
            return reply(CAPTCHA_REQUIRED, "please verify", "\"strVal\":\"" + key + "\"");
        }
        return reply(OK, "", null);
    }

    synchronized String captcha(Map<String, String> form) {
        Integer sum = captchas.get(form.getOrDefault("verifyKey", ""));
        if (sum == null) {
            return reply(WRONG_CAPTCHA, "unknown verification key", null);
        }
        int a = sum / 2;
        return reply(OK, "", "\"question\":\"" + a + " + " + (sum - a) + " = ?\"");
    }

    synchronized String login(Map<String, String> form) {
        String pin = form.getOrDefault("loginName", "");
        String expected = md5PasswordOf(pin);
        if (expected == null) {
            return reply(NO_ACCOUNT, "account does not exist", null);
        }
        int failed = failures.getOrDefault(pin, 0);
        if (failed >= 5) {
            return reply(LOCKED, "too many wrong passwords, reset the password", null);
        }
        if (failed >= 3) {
            Integer sum = captchas.remove(form.getOrDefault("verifyKey", ""));
            if (sum == null || !String.valueOf(sum).equals(form.getOrDefault("verifyCode", "").trim())) {
                return reply(WRONG_CAPTCHA, "verification failed", null);
            }
        }
        if (!expected.equalsIgnoreCase(form.getOrDefault("password", ""))) {
            failures.put(pin, failed + 1);
            return reply(failed + 1 >= 5 ? LOCKED : WRONG_PASSWORD,
                    failed + 1 >= 5 ? "too many wrong passwords, reset the password" : "wrong account or password", null);
        }
        failures.remove(pin);
        String a2 = UUID.randomUUID().toString().replace("-", "");
        TICKETS.put(a2, pin);
        return reply(OK, "", "\"pin\":\"" + pin.replace("\"", "") + "\",\"a2\":\"" + a2 + "\"");
    }

    /** The pin an A2 ticket was handed out to, or null. */
    public static String pinOfTicket(String a2) {
        return a2 == null ? null : TICKETS.get(a2);
    }

    private static String reply(int code, String msg, String extra) {
        return "{\"replyCode\":" + code + ",\"msg\":\"" + msg.replace("\"", "'") + "\"" + (extra == null ? "" : "," + extra) + "}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        reply(exchange, 200, json.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }
}
