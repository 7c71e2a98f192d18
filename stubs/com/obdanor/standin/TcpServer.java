/*
 * Stand-in for the TCP long-connection server that com.meltatix.tcp (TcpCore, TcpClient,
 * TcpSession, PipelineInitializer) connects to.
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.jd.jm.util.AesUtil;
import com.jd.jm.util.ByteCodec;
import com.jd.jm.util.Md5Util;
import com.meltatix.protobuf.ConfigCenter;
import com.meltatix.protocol.tcp.TcpProtos.TcpHeader;
import com.obdanor.protocol.buf.LoginBuf;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import com.meltatix.tcp.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TCP long-connection server on 127.0.0.1. Frames are a varint32 length and a protobuf TcpHeader,
 * as the client's pipeline writes them. A request (format 1) is checked (its signature, then its
 * timestamp: a clock more than five minutes off gets command 9001 with the server time in
 * "channel", and the client sends the request again), its body decrypted by its flag (0 none,
 * 1 RSA with this server's key pair, 2 AES keyed by the client's short device id), and handed to
 * the handler registered for its command. The handler's answer goes back as format 2 with the same
 * seq and command, encrypted like the request. Replies (format 4) are only recorded. {@link #push}
 * sends a packet the client did not ask for (format 3).
 * <p>
 * Commands handled here: 1002 heartbeat, 1010/1011 app to background/foreground, 1020 config
 * centre (GetConfigReq, answered with the settings as JSON). Other parts register theirs with
 * {@link #register}. State: {@link #getState()}.
 * <p>
 * Setting: standin.tcp.port (default 18600), read by the app's TcpHostConfigImpl as well.
 */
public class TcpServer {
    public static final String PORT_KEY = "standin.tcp.port";
    public static final int DEFAULT_PORT = 18600;
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final int CMD_SERVER_TIME = 9001;
    /** Command of the config centre request (com.meltatix.config.center.ConfigCenter). */
    public static final int CMD_CONFIG = 1020;
    /** JSON commands (RequestBuf param in, ResponseBuf data out) of com.jm.th.sdk. */
    public static final int CMD_PUNISHMENT = 900117;
    public static final int CMD_UPLOAD_LANGUAGE = 900517;
    public static final int CMD_DEFAULT_LANGUAGE = 900552;

    /**
     * Answers a JSON command: the request's param object in, the data object out (code 1), or a
     * refusal (code 0 with the message) when it throws IllegalArgumentException.
     */
    public interface JsonHandler {
        Object handle(Request request, com.alibaba.fastjson.JSONObject param);
    }
    private static final long MAX_CLOCK_SKEW_MS = 5 * 60 * 1000L;

    /**
     * One request as the handler sees it.
     */
    public static class Request {
        public final TcpHeader header;
        /** The decrypted body. */
        public final byte[] body;
        public final Session session;
        public final TcpServer server;

        Request(TcpHeader header, byte[] body, Session session, TcpServer server) {
            this.header = header;
            this.body = body;
            this.session = session;
            this.server = server;
        }

        public int cmd() {
            return header.getCmd();
        }
    }

    /**
     * Answers the requests of one command with a response message, or null for no answer.
     */
    public interface Handler {
        MessageLite handle(Request request) throws Exception;
    }

    /**
     * Thrown by a handler to refuse a request: the answer carries the refusal text in place of the
     * response message, behind a byte no protobuf message starts with (field number 0), so the
     * client fails the request at once ("unreadable response") instead of waiting for its timeout.
     */
    public static class Refusal extends Exception {
        public Refusal(String message) {
            super(message);
        }

        byte[] body() {
            byte[] text = getMessage().getBytes(java.nio.charset.StandardCharsets.UTF_8);
            byte[] out = new byte[text.length + 1];
            out[0] = 0x07;
            System.arraycopy(text, 0, out, 1, text.length);
            return out;
        }
    }

    /**
     * One client connection: its device and, after login, its pin.
     */
    public static class Session {
        final Channel channel;
        public volatile String deviceId;
        public volatile String pin;
        public volatile boolean foreground = true;
        public volatile long lastHeartbeat;

        Session(Channel channel) {
            this.channel = channel;
        }

        public String aesKey() {
            return Md5Util.md5Hex(deviceId).substring(0, 16);
        }
    }

    /**
     * What the server keeps: accounts, shops, settings (the config centre) and what happened.
     */
    public static class State {
        public static class Account {
            public String pin;
            public String password;
            public String nickname;
            public String venderId;
            public String shopId;
            public String shopName;
            public String token;
            /**
             * Punishments as the app reads them: system punishment and no shelving (1 = in force);
             * forbidCreate 1 = may create (the app opens "add product" only then).
             */
            public int campaign;
            public int forbidShelf;
            public int forbidCreate = 1;
            public String language = "en";
        }

        public final Map<String, Account> accounts = new ConcurrentHashMap<>();
        public final Map<String, String> settings = new ConcurrentHashMap<>();
        public final List<TcpHeader> received = new CopyOnWriteArrayList<>();
        public final List<TcpHeader> replies = new CopyOnWriteArrayList<>();

        public Account addAccount(String pin, String password, String venderId, String shopId, String shopName) {
            Account a = new Account();
            a.pin = pin;
            a.password = password;
            a.nickname = pin;
            a.venderId = venderId;
            a.shopId = shopId;
            a.shopName = shopName;
            accounts.put(pin, a);
            return a;
        }
    }

    private final Map<Integer, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private final State state = new State();
    /** The login commands, with the phone inbox of the SMS codes they sent. */
    public final LoginCommands logins = new LoginCommands();
    private final KeyPair rsaKeys;
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel serverChannel;

    public TcpServer() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            rsaKeys = gen.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        state.addAccount("standin_seller", "standin-pass", "10001", "20001", "Stand-in Shop");
        // The accounts of the sign-in stand-in's setting (standin.accounts) log in here too.
        for (Map.Entry<String, String> a : LoginServer.accountsSetting().entrySet()) {
            if (!state.accounts.containsKey(a.getKey())) {
                int n = state.accounts.size();
                state.addAccount(a.getKey(), a.getValue(), String.valueOf(10001 + n), String.valueOf(20001 + n), a.getKey() + " Shop");
            }
        }
        state.settings.put("jm_network_detect_switch", "0");
        state.settings.put("passport_filter_url_list_mobile", "[]");
        state.settings.put("jd_vertical_domain_list", "[]");
        register(1002, this::heartbeat);
        register(1010, this::background);
        register(1011, this::foreground);
        register(CMD_CONFIG, this::config);
        register(CMD_PUNISHMENT, json(this::punishment));
        register(CMD_UPLOAD_LANGUAGE, json(this::uploadLanguage));
        register(CMD_DEFAULT_LANGUAGE, json(this::defaultLanguage));
        logins.register(this);
        new MessageCommands().register(this);
        new ShellCommands().register(this);
        new WorkbenchCommands().register(this);
    }

    public State getState() {
        return state;
    }

    /**
     * The public key of this server's RSA pair (Base64 X.509), for flag-1 bodies.
     */
    public String getPublicKey() {
        return new String(ByteCodec.encodeBase64(rsaKeys.getPublic().getEncoded()));
    }

    public TcpServer register(int cmd, Handler handler) {
        handlers.put(cmd, handler);
        return this;
    }

    public List<Session> getSessions() {
        return sessions;
    }

    public static TcpServer fromSettings() {
        return new TcpServer();
    }

    public int start() throws InterruptedException {
        return start(Integer.getInteger(PORT_KEY, DEFAULT_PORT));
    }

    /** Starts listening on the loopback address; returns the port. */
    public synchronized int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        ServerBootstrap b = new ServerBootstrap().group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufDecoder(TcpHeader.getDefaultInstance()))
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new ProtobufEncoder())
                                .addLast(new Connection());
                    }
                });
        serverChannel = b.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)).sync().channel();
        return getPort();
    }

    public int getPort() {
        return serverChannel == null ? -1 : ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    public synchronized void stop() {
        if (serverChannel != null) {
            serverChannel.close();
        }
        for (Session s : sessions) {
            s.channel.close();
        }
        if (boss != null) {
            boss.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
            workers.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS);
        }
    }

    /** Closes every client connection (as a network break would); the server keeps listening. */
    public void dropConnections() {
        for (Session s : sessions) {
            s.channel.close();
        }
    }

    /**
     * Sends a packet the client did not ask for to every session of the pin (null: all sessions).
     * Returns how many sessions got it.
     */
    public int push(String pin, int cmd, MessageLite body) {
        int n = 0;
        for (Session s : sessions) {
            if (pin == null || pin.equals(s.pin)) {
                TcpHeader.TcpHeaderBuilder h = TcpHeader.newBuilder().setName("5.0")
                        .setCmdVersion(s.deviceId == null ? "" : s.deviceId).setPayloadType("server")
                        .setClientVersion("").setDeviceModel(s.pin == null ? "" : s.pin).setOsVersion(APP_KEY)
                        .setCmd(cmd).setSeq(0).setFormat(3).setFlag(0).setChannel(now());
                if (body != null) {
                    h.setBody(body.toByteString());
                }
                s.channel.writeAndFlush(signed(h));
                n++;
            }
        }
        return n;
    }

    private class Connection extends SimpleChannelInboundHandler<TcpHeader> {
        private Session session;

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            session = new Session(ctx.channel());
            sessions.add(session);
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            sessions.remove(session);
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, TcpHeader header) {
            state.received.add(header);
            if (header.getFormat() == 4) {
                state.replies.add(header);
                return;
            }
            session.deviceId = header.getCmdVersion();
            try {
                byte[] body = decrypt(header);
                if (!signatureMatches(header)) {
                    return;
                }
                if (clockOff(header.getChannel())) {
                    ctx.writeAndFlush(signed(reply(header).setCmd(CMD_SERVER_TIME).setFormat(1).setFlag(0)));
                    return;
                }
                Handler handler = handlers.get(header.getCmd());
                if (handler == null) {
                    System.err.println("TcpServer: no handler for command " + header.getCmd());
                    return;
                }
                byte[] out;
                try {
                    MessageLite answer = handler.handle(new Request(header, body, session, TcpServer.this));
                    out = answer == null ? null : answer.toByteArray();
                } catch (Refusal refusal) {
                    out = refusal.body();
                }
                if (out != null) {
                    ctx.writeAndFlush(answer(header, out));
                }
            } catch (Exception e) {
                System.err.println("TcpServer: command " + header.getCmd() + " failed: " + e);
                e.printStackTrace();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }

        private TcpHeader answer(TcpHeader request, byte[] body) throws Exception {
            int flag = request.getFlag();
            byte[] out;
            switch (flag) {
                case 1:
                    out = rsa(javax.crypto.Cipher.ENCRYPT_MODE, rsaKeys.getPrivate(), body, 117);
                    break;
                case 2:
                    out = AesUtil.encrypt(session.aesKey().getBytes(), body);
                    break;
                default:
                    out = body;
                    break;
            }
            return signed(reply(request).setFormat(2).setFlag(flag).setBody(ByteString.copyFrom(out)));
        }

        private byte[] decrypt(TcpHeader header) throws Exception {
            byte[] body = header.getBody().toByteArray();
            switch (header.getFlag()) {
                case 1:
                    return rsa(javax.crypto.Cipher.DECRYPT_MODE, rsaKeys.getPrivate(), body, 128);
                case 2:
                    return body.length == 0 ? body : AesUtil.decrypt(session.aesKey().getBytes(), body);
                default:
                    return body;
            }
        }
    }

    private static byte[] rsa(int mode, java.security.Key key, byte[] data, int chunk) throws Exception {
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int off = 0; off < data.length; off += chunk) {
            out.write(cipher.doFinal(data, off, Math.min(chunk, data.length - off)));
        }
        return out.toByteArray();
    }

    /**
     * The request's signature (header userAgent): MD5 over the secret, the header fields and the
     * body as sent, upper case.
     */
    static boolean signatureMatches(TcpHeader h) {
        StringBuilder sign = new StringBuilder();
        sign.append(APP_SECRET).append(h.getName()).append(h.getCmdVersion()).append(h.getCmd())
                .append(h.getSeq()).append(h.getFormat()).append(h.getFlag()).append(h.getPayloadType())
                .append(h.getClientVersion()).append(h.getDeviceModel()).append(h.getOsVersion())
                .append(h.getChannel());
        if (!h.getBody().isEmpty()) {
            sign.append(new String(ByteCodec.decode(h.getBody().toByteArray())));
        }
        sign.append(APP_SECRET);
        boolean ok = Md5Util.md5Hex(sign.toString()).toUpperCase().equals(h.getUserAgent());
        if (!ok) {
            System.err.println("TcpServer: bad signature for command " + h.getCmd());
        }
        return ok;
    }

    /**
     * A header carrying the request's identity fields (all required by the format).
     */
    static TcpHeader.TcpHeaderBuilder reply(TcpHeader request) {
        return TcpHeader.newBuilder().setName("5.0").setCmdVersion(request.getCmdVersion())
                .setPayloadType(request.getPayloadType()).setClientVersion(request.getClientVersion())
                .setDeviceModel(request.getDeviceModel()).setOsVersion(request.getOsVersion())
                .setCmd(request.getCmd()).setSeq(request.getSeq()).setChannel(now());
    }

    /**
     * Signs a server header like the client signs its requests (header userAgent) and builds it.
     */
    static TcpHeader signed(TcpHeader.TcpHeaderBuilder builder) {
        TcpHeader h = builder.setUserAgent("").build();
        StringBuilder sign = new StringBuilder();
        sign.append(APP_SECRET).append(h.getName()).append(h.getCmdVersion()).append(h.getCmd())
                .append(h.getSeq()).append(h.getFormat()).append(h.getFlag()).append(h.getPayloadType())
                .append(h.getClientVersion()).append(h.getDeviceModel()).append(h.getOsVersion())
                .append(h.getChannel());
        if (!h.getBody().isEmpty()) {
            sign.append(new String(ByteCodec.decode(h.getBody().toByteArray())));
        }
        sign.append(APP_SECRET);
        return h.toBuilder().setUserAgent(Md5Util.md5Hex(sign.toString()).toUpperCase()).build();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date());
    }

    static boolean clockOff(String timestamp) {
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(timestamp).getTime();
            return Math.abs(t - System.currentTimeMillis()) > MAX_CLOCK_SKEW_MS;
        } catch (Exception e) {
            return true;
        }
    }

    // handlers of this part

    private MessageLite heartbeat(Request r) throws Exception {
        LoginBuf.LoginHeartReq.parseFrom(r.body);
        r.session.lastHeartbeat = System.currentTimeMillis();
        return LoginBuf.LoginHeartResp.newBuilder().setTime(now()).build();
    }

    private MessageLite background(Request r) {
        r.session.foreground = false;
        return LoginBuf.LoginBackgroundResp.getDefaultInstance();
    }

    private MessageLite foreground(Request r) {
        r.session.foreground = true;
        return LoginBuf.LoginForegroundResp.getDefaultInstance();
    }

    /** Wraps a JSON handler into a command handler (RequestBuf in, ResponseBuf out). */
    public static Handler json(JsonHandler handler) {
        return r -> {
            String text = com.jm.th.sdk.pb.RequestPB.RequestBuf.parseFrom(r.body).getParam();
            com.alibaba.fastjson.JSONObject param = text.isEmpty() ? new com.alibaba.fastjson.JSONObject() : JSON.parseObject(text);
            com.jm.th.sdk.pb.ResponsePB.ResponseBuf.Builder out = com.jm.th.sdk.pb.ResponsePB.ResponseBuf.newBuilder().setBCode(0);
            try {
                Object data = handler.handle(r, param);
                return out.setCode(1).setDesc("ok").setData(data instanceof String ? (String) data : JSON.toJSONString(data)).build();
            } catch (IllegalArgumentException e) {
                return out.setCode(0).setDesc("refused").setMessage(String.valueOf(e.getMessage())).build();
            }
        };
    }

    /** The account of the request's user (header deviceModel), or null. */
    public State.Account account(Request r) {
        String pin = r.session.pin != null ? r.session.pin : r.header.getDeviceModel();
        return pin == null ? null : state.accounts.get(pin);
    }

    private Object punishment(Request r, com.alibaba.fastjson.JSONObject param) {
        State.Account a = account(r);
        com.alibaba.fastjson.JSONObject out = new com.alibaba.fastjson.JSONObject(true);
        out.put("campaign", a == null ? 0 : a.campaign);
        out.put("forbidShelf", a == null ? 0 : a.forbidShelf);
        out.put("forbidCreate", a == null ? 0 : a.forbidCreate);
        return out;
    }

    private Object uploadLanguage(Request r, com.alibaba.fastjson.JSONObject param) {
        State.Account a = account(r);
        if (a == null) {
            throw new IllegalArgumentException("not logged in");
        }
        if (param.getString("language") != null) {
            a.language = param.getString("language");
        }
        return "{\"language\":\"" + a.language + "\"}";
    }

    private Object defaultLanguage(Request r, com.alibaba.fastjson.JSONObject param) {
        State.Account a = account(r);
        return "{\"language\":\"" + (a == null ? "en" : a.language) + "\"}";
    }

    private MessageLite config(Request r) throws Exception {
        String key = ConfigCenter.GetConfigReq.parseFrom(r.body).getConfigKey();
        Map<String, String> values = new java.util.TreeMap<>();
        if (key.isEmpty()) {
            values.putAll(state.settings);
        } else if (state.settings.containsKey(key)) {
            values.put(key, state.settings.get(key));
        }
        return ConfigCenter.GetConfigResp.newBuilder().setCode(1).setDesc("ok").setData(JSON.toJSONString(values)).build();
    }

    public static void main(String[] args) throws Exception {
        TcpServer server = new TcpServer();
        System.out.println("TCP stand-in server on port " + server.start());
        Thread.currentThread().join();
    }
}
