/*
 * Frames and exchanges request and reply packets over a socket. Each packet is a 2-byte total
 * length that counts the 4-byte header, then a 2-byte command, then a body encrypted by AesCipher.
 * writePacket encodes and sends one request. readResponse reads one reply, decrypts its body, and
 * hands it with the original request body to the StatusHandler method chosen by the reply's
 * command. SocketClient calls writePacket and then readResponse on the same socket, once per
 * request.
 */
package com.jd.un.push.fcm.net;

import android.content.Context;
import android.text.TextUtils;

import com.jd.un.push.fcm.command.CommandWhitelist;
import com.jd.un.push.fcm.entity.MessagePage;
import com.jd.un.push.fcm.message.StatusHandler;
import com.jd.un.push.fcm.util.AesCipher;
import com.jd.un.push.fcm.util.AppActionSender;
import com.jd.un.push.fcm.util.ByteUtils;
import com.jd.un.push.fcm.util.TimeUtils;
import com.jd.un.push.fcm.log.LogcatLogger;
import com.jd.un.push.fcm.log.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;

public class PacketIO {
    private static final String logTag = "b";

    /**
     * 消息协议：
     * | length(2) | command(2) |  body  |
     * length 包含 4 字节的头部
     *
     * @param context appContext
     * @param msg     MessagePage
     * @param socket  socket
     */
    public static void writePacket(Context context, final MessagePage msg, Socket socket) throws Exception {
        if (context == null) {
            return;
        }
        if (msg == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = socket.getOutputStream();
        } catch (IOException e) {
            throw e;
        }
        byte[] total = null;
        if (!TextUtils.isEmpty(msg.getMsgBody())) {
            // The length is the encrypted body size plus the 4 header bytes, so a 20-byte
            // ciphertext gives 24; it is stored as a short, whose positive range ends at 32767.
            byte[] bLength = ByteUtils.toBytes((short) (AesCipher.encrypt(msg.getMsgBody()).length + 4));
            byte[] bCommand = ByteUtils.toBytes(msg.getCommand());
            byte[] bBody = AesCipher.encrypt(msg.getMsgBody());
            // The length bytes go at offset 0, the command at offset 2, and the body from offset
            // 4.
            total = new byte[bBody.length + 4];
            System.arraycopy(bLength, 0, total, 0, bLength.length);
            System.arraycopy(bCommand, 0, total, 2, bCommand.length);
            System.arraycopy(bBody, 0, total, 4, bBody.length);
        } else {
            // A null or empty body sends only the 4-byte header, with length 4.
            byte[] bLength = ByteUtils.toBytes((short) 4);
            byte[] bCommand = ByteUtils.toBytes(msg.getCommand());
            total = new byte[4];
            System.arraycopy(bLength, 0, total, 0, bLength.length);
            System.arraycopy(bCommand, 0, total, 2, bCommand.length);
        }
        // A failure to obtain the stream is thrown above, so nothing is logged or broadcast for an
        // unsent packet.
        if (out != null) {
            out.write(total);
            out.flush();

        }
        LogcatLogger.getInstance().error("===", "total:" + total);
        LogcatLogger.getInstance().infoFormat("===", "发送请求 command：%s,data：%s，time：%s", msg.getCommand(), msg.getMsgBody(), TimeUtils.now());

        // After the write, a type 7 app action describing the command and plain body is sent
        // through AppActionSender.
        AppActionSender.sendActionIfEnabled(
                context.getApplicationContext(),
                7,
                "发送消息-->command:" + msg.getCommand() + "\n msg:" + msg.getMsgBody());

    }

    /**
     * 读取应答消息并按命令分发处理
     * | length(2) | command(2) |  body  |
     *
     * @param context    appContext
     * @param socket     socket
     * @param deviceType 推送平台
     * @param uuid       设备唯一标识
     * @param page       对应的请求消息
     */
    public static void readResponse(Context context, Socket socket, int deviceType, String uuid, MessagePage page) throws IOException {
        Logger logger = LogcatLogger.getInstance();
        StatusHandler handler = StatusHandler.getInstance();
        if (socket != null) {
            InputStream in = socket.getInputStream();
            byte[] bLength = new byte[2];
            // A read returning -1 before any length byte means the peer closed without replying,
            // so this returns without dispatching anything.
            int length = in.read(bLength, 0, 2);
            if (length == -1) {
                return;
            }
            // A single read may return one byte, so the loop completes the length field; end of
            // stream at that point throws.
            while (length < 2) {
                int position = in.read(bLength, length, 2 - length);
                if (position == -1) {
                    throw new IOException("stream closed");
                }
                length += position;
            }
            MessagePage msg = new MessagePage();
            // readCommand reports read failures as IllegalStateException, which SocketClient's
            // catch of Exception still handles.
            short command = readCommand(in);
            msg.setCommand(command);
            byte[] blockBytes = readBody(in, bLength);
            // readBody returns null both for an empty body (total length 4 or less) and after a
            // read failure. The declared length tells these apart, so only a failure with a body
            // expected throws.
            if (blockBytes == null && (short) (ByteUtils.toShort(bLength) - 4) > 0) {
                throw new IOException("incomplete body");
            }
            String body = AesCipher.decrypt(blockBytes);
            msg.setMsgBody(body);


            AppActionSender.sendActionIfEnabled(
                    context.getApplicationContext(),
                    7,
                    "收到消息-->command:" + msg.getCommand() + "\n msg:" + msg.getMsgBody());
            LogcatLogger.getInstance().infoFormat("===", "收到返回 command：%s，data：%s ，time：%s", msg.getCommand(), msg.getMsgBody(), TimeUtils.now());

            // Only commands accepted by CommandWhitelist are dispatched, and each handler gets the
            // request body and the reply body together.
            if (CommandWhitelist.isSecondaryCommand(msg.getCommand())) {
                switch (msg.getCommand()) {
                    case 1002:
                        handler.handleRegisterResult(context, deviceType, page.getMsgBody(), msg.getMsgBody(), uuid);
                        break;
                    case 1004:
                        handler.handlePinBindResult(context, deviceType, page.getMsgBody(), msg.getMsgBody(), uuid);
                        break;
                    case 1006:
                        handler.handlePinRemoval(context, deviceType, page.getMsgBody(), msg.getMsgBody(), uuid);
                        break;
                    case 1008:
                    case 2123:
                        handler.handleNoOp(context, deviceType, page.getMsgBody(), msg.getMsgBody(), uuid);
                        break;
                    case 1010:
                        handler.handleTokenRemoval(page.getMsgBody(), msg.getMsgBody());
                        break;
                    // Whitelisted commands with no case here are read, logged and then ignored.
                    default:
                        break;
                }
            } else {
                logger.error(logTag, "command 无效,不合法的命令");
            }

        }
    }

    private static short readCommand(InputStream in) {
        byte[] bCommand = new byte[2];
        try {
            // Loops until both command bytes arrive, because one read may return fewer bytes than
            // asked; end of stream throws.
            for (int index = 0, position; index < bCommand.length; index += position) {
                position = in.read(bCommand, index, bCommand.length - index);
                if (position == -1) {
                    throw new IOException("stream closed");
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteUtils.toShort(bCommand);
    }

    private static byte[] readBody(InputStream in, byte[] lengthBytes) {
        try {
            // The body length is the header total minus 4, so a total of 36 gives a 32-byte body
            // and a total of 4 or less means no body.
            short length = (short) (ByteUtils.toShort(lengthBytes) - 4);
            if (length <= 0) {
                return null;
            }
            byte[] blockBytes = new byte[length];
            for (int index = 0, position; index < length; index += position) {
                position = in.read(blockBytes, index, length - index);
            }
            return blockBytes;
        } catch (UnsupportedEncodingException uee) {
            LogcatLogger.getInstance().error(logTag, uee.toString());
        } catch (Exception e) {
            LogcatLogger.getInstance().error(logTag, e.toString());
        }
        return null;
    }
}
