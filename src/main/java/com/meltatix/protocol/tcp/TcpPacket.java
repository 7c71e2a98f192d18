package com.meltatix.protocol.tcp;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jd.jm.util.AesUtil;
import com.jd.jm.util.Md5Util;
import com.jd.jm.util.RsaCipher;
import com.jd.jm.util.ByteCodec;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.protocol.BaseRequest;
import com.meltatix.protocol.ParamProvider;
import com.meltatix.tcp.ProtoPacket;
import com.meltatix.tcp.TcpConfig;
import com.meltatix.application.JmApp;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.PreferenceUtils;

/**
 * A request over the TCP long connection: a command with a protobuf body, sent inside a
 * {@link TcpProtos.TcpHeader}. The body is encrypted by flag (0 none, 1 RSA with the server's
 * public key, 2 AES keyed by the short device id) and the header is signed. The answer (format 2,
 * same seq) comes back through {@link #OnTcpDataResponse}, a timeout through
 * {@link #onTcpTimeout}; both go to the request's {@link TcpCallback}.
 *
 * @param <T> the response message type
 */
public abstract class TcpPacket<T extends GeneratedMessageLite>
        extends BaseRequest<TcpProtos.TcpHeader, ParamProvider, TcpCallback> implements TcpMessage {
    /**
     * 1 request, 2 response, 4 reply to a pushed packet (not tracked).
     */
    public int format = 1;
    /**
     * Body encryption: 0 none, 1 RSA, 2 AES.
     */
    public int flag;
    public long seq;
    private String cmdVersion;

    public void setCmdVersion(String cmdVersion) {
        this.cmdVersion = cmdVersion;
    }

    /**
     * The request body, or null for none.
     */
    protected ByteString getRequestTransData() {
        return null;
    }

    /**
     * Reads the response body into the response message; rsp is the result being filled.
     */
    public abstract T parseResponse(byte[] data, ProtoPacket rsp) throws InvalidProtocolBufferException;

    @Override
    public TcpProtos.TcpHeader buidReqParams() {
        String userId = null;
        String token = null;
        if (paramProvider instanceof TcpConfig) {
            userId = ((TcpConfig) paramProvider).getUserId();
            token = ((TcpConfig) paramProvider).getSessionToken();
        }
        if (userId == null) {
            userId = "";
        }
        String timestamp = paramProvider != null ? paramProvider.getTimestamp() : AppUtils2.getCurrentTime();
        TcpProtos.TcpHeader.TcpHeaderBuilder builder = TcpProtos.TcpHeader.newBuilder();
        builder.setName("5.0");
        builder.setCmdVersion(cmdVersion != null ? cmdVersion : AppUtils2.getDeviceId());
        builder.setCmd(cmd);
        builder.setSeq(seq);
        builder.setFormat(format);
        builder.setFlag(flag);
        builder.setPayloadType("mobile-android");
        builder.setClientVersion(AppUtils2.getVersionName());
        builder.setDeviceModel(userId);
        builder.setOsVersion("YOUR_APP_KEY");
        builder.setChannel(timestamp);
        if (token != null) {
            builder.setToken(token);
        }
        ByteString body = getRequestTransData();
        if (body != null) {
            try {
                body = encryptBody(body);
            } catch (Exception e) {
                throw new IllegalStateException("Cannot encrypt request body", e);
            }
        }
        builder.setUserAgent(Md5Util.md5Hex(buildSign(timestamp, userId, body)).toUpperCase());
        if (body != null) {
            builder.setBody(body);
        }
        return builder.build();
    }

    private ByteString encryptBody(ByteString body) throws Exception {
        switch (flag) {
            case 1:
                RsaCipher rsa = new RsaCipher();
                rsa.loadPublicKey(currentPublicKey());
                return ByteString.copyFrom(rsa.encrypt(rsa.getPublicKey(), body.toByteArray()));
            case 2:
                return ByteString.copyFrom(AesUtil.encrypt(AppUtils2.getShortDeviceId().getBytes(), body.toByteArray()));
            default:
                return body;
        }
    }

    private String buildSign(String timestamp, String userId, ByteString body) {
        StringBuilder sign = new StringBuilder();
        sign.append("YOUR_APP_SECRET");
        sign.append("5.0");
        sign.append(cmdVersion != null ? cmdVersion : AppUtils2.getDeviceId());
        sign.append(cmd);
        sign.append(seq);
        sign.append(format);
        sign.append(flag);
        sign.append("mobile-android");
        sign.append(AppUtils2.getVersionName());
        sign.append(userId);
        sign.append("YOUR_APP_KEY");
        sign.append(timestamp);
        if (body != null) {
            sign.append(new String(ByteCodec.decode(body.toByteArray())));
        }
        sign.append("YOUR_APP_SECRET");
        return sign.toString();
    }

    /**
     * The body of an answer, decrypted by the answer's flag.
     */
    public static byte[] decryptBody(TcpProtos.TcpHeader header) throws Exception {
        byte[] body = header.getBody().toByteArray();
        switch (header.getFlag()) {
            case 1:
                RsaCipher rsa = new RsaCipher();
                rsa.loadPublicKey(currentPublicKey());
                return rsa.decrypt(rsa.getPublicKey(), body);
            case 2:
                return AesUtil.decrypt(AppUtils2.getShortDeviceId().getBytes(), body);
            default:
                return body;
        }
    }

    /**
     * The server's public key once it handed one out, else the one built into the app.
     */
    static String currentPublicKey() {
        if (!TextUtils.isEmpty(AppUtils2.rsaPublicKey)) {
            return AppUtils2.rsaPublicKey;
        }
        String saved = PreferenceUtils.getDataStr(JmApp.getAppContext(), "RSK_PUBLIC_KEY", null);
        return TextUtils.isEmpty(saved) ? RsaCipher.BUILT_IN_PUBLIC_KEY : saved;
    }

    @Override
    public int getCmd() {
        return cmd;
    }

    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public TcpProtos.TcpHeader getReqCompat() {
        return getReq();
    }

    @Override
    public long getSeq() {
        return seq;
    }

    @Override
    public void setSeq(long seq) {
        this.seq = seq;
    }

    @Override
    public void OnTcpDataResponse(TcpMessage request, TcpProtos.TcpHeader header) {
        TcpCallback callback = getRequstCallback();
        if (callback == null) {
            return;
        }
        callback.onPacketHead(this, header);
        byte[] body = null;
        try {
            body = decryptBody(header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            callback.onPacketBytes(this, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No answer came in time: the callback gets the packet alone.
     */
    @Override
    public void onTcpTimeout(TcpMessage request) {
        TcpCallback callback = getRequstCallback();
        if (callback != null) {
            callback.onPacket(this);
        }
    }

    @Override
    public boolean isNeedResend() {
        return true;
    }
}
