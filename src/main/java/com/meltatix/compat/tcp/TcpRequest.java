/*
 * Builds the protobuf TcpHeader for one request and decodes the header that comes back.
 * buildRequest fills fixed client fields, takes the subclass body from getRawBody, encrypts it
 * according to encryptType, and signs the result with an MD5 of the concatenated fields. On a
 * response, OnTcpDataResponse decodes the body by the header flag and hands the bytes to the
 * TcpCallback, while a decoding failure is reported through onTcpTimeout. Both RSA paths pick the
 * runtime key first, then the stored preference, then the built-in string.
 */
package com.meltatix.compat.tcp;

import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.jd.jm.util.AesUtil;
import com.jd.jm.util.Md5Util;
import com.jd.jm.util.RsaCipher;
import com.meltatix.application.JmApp;
import com.jd.jm.util.ByteCodec;
import com.meltatix.protocol.tcp.TcpCallback;
import com.meltatix.protocol.tcp.TcpProtos;
import com.meltatix.utils.AppUtils2;
import com.meltatix.utils.PreferenceUtils;

public class TcpRequest implements TcpMessage {
    public   int cmd;
    public   int format;
    public   int encryptType;
    public  String name;
    public   long seq;
    public  long sendTimeoutMs = -1;

    public String userId;
    /**
     * 回调
     */
    public TcpCallback connection;
    protected GeneratedMessageLite body;

    @Override
    public int getCmd(){
         return cmd;
    }

    @Override
    public void onTcpTimeout(TcpMessage request) {
        if (connection != null) {
            connection.onPacket(request);
        }
    }
    @Override
    public void OnTcpDataResponse(TcpMessage request,TcpProtos.TcpHeader tcpHeader) {
        byte[] buf = null;
        // A flag of 1 is decoded with the public key and 2 with AES keyed by the short device id
        // bytes; any other flag, including 0, passes the body through unchanged.
        try {
            // 1: RSA, 2: AES
            switch (tcpHeader.getFlag()) {
                case 1:
                    buf = rsaEncryptPacket(tcpHeader.getBody().toByteArray());
                    break;
                case 2:
                    buf = AesUtil.decrypt(AppUtils2.getShortDeviceId().getBytes(), tcpHeader.getBody().toByteArray());
                    break;
                default:
                    buf = tcpHeader.getBody().toByteArray();
                    break;
            }
        } catch (Exception e) {
            // A decoding failure is routed to onTcpTimeout and the response callback is skipped,
            // so the caller sees it as a timeout.
            e.printStackTrace();
            onTcpTimeout(request);
            return;
        }
        try {
            // Exceptions thrown by the callback are printed and swallowed, not turned into a
            // timeout.
            if (connection != null) {
                connection.onPacketBytes(request, buf);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isNeedResend() {
        return true;
    }

    /**
     * Calls decrypt with the loaded public key, so this decodes response bytes rather than
     * encrypting them.
     */
    private byte[] rsaEncryptPacket(byte[] bytes) throws Exception {
        RsaCipher rsaCipher = new RsaCipher();
        String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChDzcjw/rWgFwnxunbKp7/4e8w\n" +
                "/UmXx2jk6qEEn69t6N2R1i/LmcyDT1xr/T2AHGOiXNQ5V8W4iCaaeNawi7aJaRht\n" +
                "Vx1uOH/2U378fscEESEG8XDqll0GCfB1/TjKI2aitVSzXOtRs8kYgGU78f7VmDNg\n" +
                "XIlk3gdhnzh+uoEQywIDAQAB\n";
        // Key order: AppUtils2.rsaPublicKey when non-empty, else the RSK_PUBLIC_KEY preference
        // when non-empty, else the built-in string above.
        if(TextUtils.isEmpty(AppUtils2.rsaPublicKey)){
            String savedKey = PreferenceUtils.getDataStr(JmApp.getAppContext(), "RSK_PUBLIC_KEY",null);
            if(!TextUtils.isEmpty(savedKey)){
                publicKey=savedKey;
            }
        }else{
            publicKey=AppUtils2.rsaPublicKey;
        }
        rsaCipher.loadPublicKey(publicKey);
        return rsaCipher.decrypt(rsaCipher.getPublicKey(), bytes);
    }

    @Override
    public int getFormat(){
         return format;
    }
    @Override
    public TcpProtos.TcpHeader getReqCompat(){
        // A fresh header is built on each call, so every call produces a new timestamp and
        // signature.
        TcpProtos.TcpHeader tcpHeader=buildRequest();
        return tcpHeader;
    }
    @Override
    public void setSeq(long seq){
         this.seq=seq;
    }
    @Override
    public long getSeq(){
        return seq;
    }

    /**
     * 构建TCP头部数据对象
     * @return 头部Protobuf对象
     */
    public TcpProtos.TcpHeader buildRequest() {
        TcpProtos.TcpHeader.TcpHeaderBuilder builder = TcpProtos.TcpHeader.newBuilder();
        // buildSign appends these same values in the same order, so changing one here needs the
        // matching change there.
        builder.setName("5.0");
        builder.setCmdVersion(AppUtils2.getDeviceId());
        builder.setCmd(cmd);

        builder.setSeq(seq);
        builder.setFormat(format);
        builder.setFlag(encryptType);
        builder.setPayloadType("mobile-android");
        builder.setClientVersion(AppUtils2.getVersionName());
        builder.setDeviceModel(userId);
        builder.setOsVersion("YOUR_APP_KEY");
        // The timestamp is read once and used both in the header and in the signature.
        String timestamp = AppUtils2.getCurrentTime();
        builder.setChannel(timestamp);
        ByteString buf = getRawBody();
        if (null != buf) {
            try {
                buf = encryptBody(buf);
            } catch (Exception e) {
                e.printStackTrace();
                // An encryption failure aborts header building with an unchecked exception instead
                // of sending an unencrypted body.
                throw new IllegalStateException("encrypt body failed", e);
            }
        }

        String sign = Md5Util.md5Hex(buildSign(timestamp, buf)).toUpperCase();
        builder.setUserAgent(sign);


        // buf is also null when encryptType is not 0, 1 or 2, because encryptBody has no case for
        // it; the header then goes out with no body and the signature leaves the body out.
        if (null != buf) {
            builder.setBody(buf);
        }
        return builder.build();

    }
    private ByteString encryptBody(ByteString bodyData) throws Exception {
        ByteString buf = null;
        // 0: 不加密, 1: RSA, 2: AES
        switch (encryptType) {
            case 0:
                buf = bodyData;
                break;
            case 1:
                byte[] crypterBytes= rsaEncryptChunked(bodyData.toByteArray());
                buf = ByteString.copyFrom(crypterBytes);
                break;
            case 2:
                buf = ByteString.copyFrom(AesUtil.encrypt(AppUtils2.getShortDeviceId().getBytes(), bodyData.toByteArray()));
                break;
            default:
                break;
        }
        return buf;
    }

    /**
     * 计算签名
     *
     * @param timestamp 时间戳
     * @param body      body数据内容
     * @return 返回一个签名
     */
    private String buildSign(String timestamp, ByteString body) {
        // Fields are joined with no separators between a fixed leading and trailing string; for
        // example, cmd 12 and seq 3 appear as the digits 123, so field boundaries are not encoded.
        StringBuilder sign = new StringBuilder();
        sign.append("YOUR_APP_SECRET");
        sign.append("5.0");
        sign.append(AppUtils2.getDeviceId());
        sign.append(cmd);
        sign.append(seq);
        sign.append(format);
        sign.append(encryptType);
        sign.append("mobile-android");
        sign.append(AppUtils2.getVersionName());
        sign.append(userId);
        sign.append("YOUR_APP_KEY");
        sign.append(timestamp);
        if (body != null) {

                // The encrypted body bytes pass through ByteCodec.decode and become a String in
                // the platform default charset before being appended.
                String bodyStr=new String(ByteCodec.decode(body.toByteArray()));
                sign.append(bodyStr);
            }

        sign.append("YOUR_APP_SECRET");
        return sign.toString();
    }

    /**
     * rsa加密body
     * @param bytes 待加密的bodyBytes
     * @return 返回加密后密文
     * @throws Exception
     */

    protected byte[] rsaEncryptChunked(byte[] bytes) throws Exception {
        // Encrypts with the public key, choosing the key in the same order as rsaEncryptPacket.
        RsaCipher rsaCipher = new RsaCipher();
        String publicKey="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChDzcjw/rWgFwnxunbKp7/4e8w\n" +
                "/UmXx2jk6qEEn69t6N2R1i/LmcyDT1xr/T2AHGOiXNQ5V8W4iCaaeNawi7aJaRht\n" +
                "Vx1uOH/2U378fscEESEG8XDqll0GCfB1/TjKI2aitVSzXOtRs8kYgGU78f7VmDNg\n" +
                "XIlk3gdhnzh+uoEQywIDAQAB\n";
        if(TextUtils.isEmpty(AppUtils2.rsaPublicKey)){
            String savedKey = PreferenceUtils.getDataStr(JmApp.getAppContext(),"RSK_PUBLIC_KEY",null);
            if(!TextUtils.isEmpty(savedKey)){
                publicKey=savedKey;
            }
        }else{
            publicKey=AppUtils2.rsaPublicKey;
        }

        rsaCipher.loadPublicKey(publicKey);

        return rsaCipher.encrypt(rsaCipher.getPublicKey(), bytes);
    }
    @Override
    public boolean equals(Object object) {
        // Equality uses cmd only, so two requests with the same command but a different seq or
        // body compare equal.
        if (object == null || (object instanceof TcpRequest == false)) {
            return false;
        }

        TcpRequest other = (TcpRequest) object;
        return this.cmd == other.cmd ;
    }
    @Override
    public String toString() {
        return "[cmd: " + this.cmd + "\nname: " + this.name + "\nseq: "
                + this.seq + "\nbody: " + this.body+"]" ;
    }
    /**
     * Subclasses override this to supply the serialized body; the default null yields a header
     * with no body.
     */
    protected ByteString getRawBody() {
        return null;
    }
}
