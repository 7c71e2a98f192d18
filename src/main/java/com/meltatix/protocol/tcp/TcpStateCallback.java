/*
 * Each outcome is wrapped in a new ProtoPacket whose request field points back at the packet. On
 * success it carries the parsed message and code 1001; on failure it carries errorCode, code and
 * msg. Every path ends in deliver, which calls the listener inline or posts the call to the main
 * looper.
 */
package com.meltatix.protocol.tcp;

import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.GeneratedMessageLite;
import com.meltatix.compat.tcp.TcpMessage;
import com.meltatix.tcp.ProtoPacket;

/**
 * Passes the outcome of a {@link TcpPacket} to a {@link TcpStateListener}: the answer parsed by the
 * packet's parseResponse as success, a timeout, missing network or unreadable answer as failure.
 * Outcomes arrive on the main thread, or on the calling thread when synchronous.
 */
public class TcpStateCallback<L extends TcpStateListener> implements TcpCallback {
    private final L listener;
    /**
     * False by default; when true, deliver calls the listener on whatever thread reported the
     * outcome.
     */
    private boolean synchronous;

    public TcpStateCallback(L listener) {
        this.listener = listener;
    }

    public void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    public void onNoNetwork(TcpPacket packet) {
        fail(packet, TcpFailException.CODE_NO_NETWORK, "network unavailable");
    }

    @Override
    public void onPacket(TcpMessage message) {
        fail((TcpPacket) message, TcpFailException.CODE_TIMEOUT, "request timed out");
    }

    @Override
    public void onPacketBytes(TcpMessage message, byte[] respBody) {
        final TcpPacket packet = (TcpPacket) message;
        final ProtoPacket rsp = new ProtoPacket();
        rsp.request = packet;
        GeneratedMessageLite parsed = null;
        if (respBody != null) {
            try {
                // parseResponse may also fill rsp. If it throws, the exception is only printed and
                // parsed stays null, which leads to the unreadable-response failure below.
                parsed = packet.parseResponse(respBody, rsp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (parsed == null) {
            fail(packet, TcpFailException.CODE_BAD_RESPONSE, "unreadable response");
            return;
        }
        rsp.setMessage(parsed);
        rsp.cmd = packet.cmd;
        rsp.code = 1001;
        deliver(() -> listener.onTcpSuccess(packet, rsp));
    }

    private void fail(final TcpPacket packet, String code, String message) {
        final ProtoPacket rsp = new ProtoPacket();
        rsp.request = packet;
        // CODE_TIMEOUT ("-1") becomes 1000. Other codes are parsed, so CODE_NO_NETWORK gives -2
        // and CODE_BAD_RESPONSE gives -3.
        rsp.errorCode = TcpFailException.CODE_TIMEOUT.equals(code) ? 1000 : Integer.parseInt(code);
        ((com.meltatix.protocol.BaseResult) rsp).message = message;
        rsp.cmd = packet.cmd;
        rsp.code = rsp.errorCode;
        rsp.msg = message;
        deliver(() -> listener.onTcpFailed(packet, rsp));
    }

    private void deliver(Runnable r) {
        // With a null listener, every outcome is dropped without notice.
        if (listener == null) {
            return;
        }
        if (synchronous || Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            // Off the main thread, the call is queued, so the listener runs after onPacketBytes or
            // fail has returned.
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
