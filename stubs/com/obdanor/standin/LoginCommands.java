/*
 * Stand-in for the login service of the TCP long-connection server: the mobile login (30000) with
 * the sign-in stand-in's A2 ticket, reconnect, logout, the account's login devices, the QR code
 * (scan) logins, the SMS check of a new device and the account's belongings.
 */
package com.obdanor.standin;

import com.google.protobuf.MessageLite;
import com.obdanor.protocol.buf.LoginBuf;
import com.obdanor.protocol.buf.LoginMobileBuf;
import com.obdanor.protocol.buf.ScanLoginBuf;
import com.obdanor.protocol.buf.UserCenterUserBuf;
import com.obdanor.protocol.buf.UserDeviceSettingBuf;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Handlers of the login commands, registered on a {@link TcpServer} with {@link #register}. A
 * request the server refuses (no valid ticket, not logged in, unknown device) gets no answer,
 * which the client reports as a timed-out request; a wrong SMS code is answered with a
 * {@link TcpServer.Refusal}.
 */
public class LoginCommands {
    public static final int CMD_LOGIN = 30000;
    public static final int CMD_RECONNECT = 30001;
    public static final int CMD_LOGOUT = 1003;
    public static final int CMD_DEVICES = 1012;
    public static final int CMD_RENAME_DEVICE = 1013;
    public static final int CMD_DELETE_DEVICE = 1014;
    public static final int CMD_QR_INFO = 5100;
    public static final int CMD_QR_CONFIRM = 5101;
    public static final int CMD_QR_STATE = 5102;
    public static final int CMD_QR_DEVICES = 5200;
    public static final int CMD_QR_DELETE_DEVICE = 5201;
    public static final int CMD_SEND_SMS = 31000;
    public static final int CMD_BIND_DEVICE = 31001;
    public static final int CMD_MASK_MOBILE = 32001;
    public static final int CMD_BELONG_LIST = 2200002;
    public static final int CMD_BELONG_INFO = 2200003;
    /** Prefix the client puts before the A2 ticket. */
    static final String A2_PREFIX = "A2___";
    /** QR code states as the client reads them. */
    static final String QR_SCANNED = "0";
    static final String QR_LOGGED_IN = "1";
    static final String QR_EXPIRED = "2";
    static final String QR_CANCELLED = "213";

    /** A device the account logged in on. */
    public static class Device {
        public volatile String deviceId;
        public volatile String name;
        public volatile String type;
        public volatile String platform;
        public volatile String lastLogin;
        volatile TcpServer.Session session;

        boolean online() {
            return session != null && session.pin != null;
        }
    }

    /** A QR code shown by a computer waiting for a phone to confirm its login. */
    public static class QrCode {
        public final String qrid;
        public final String platform;
        public volatile String state = QR_SCANNED;
        public volatile String pin;
        public volatile String time;

        QrCode(String qrid, String platform) {
            this.qrid = qrid;
            this.platform = platform;
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** Login devices by pin. */
    public final Map<String, List<Device>> devices = new ConcurrentHashMap<>();
    /** QR codes by id. */
    public final Map<String, QrCode> qrCodes = new ConcurrentHashMap<>();
    /** The last SMS code sent, by the account the request names (the SMS screen's A2 ticket): the phone inbox. */
    public final Map<String, String> smsInbox = new ConcurrentHashMap<>();
    private final Map<TcpServer.Session, String> pendingSms = new ConcurrentHashMap<>();
    private TcpServer server;

    /**
     * Registers every login command on the server.
     */
    public void register(TcpServer server) {
        this.server = server;
        server.register(CMD_LOGIN, this::login)
                .register(CMD_RECONNECT, this::reconnect)
                .register(CMD_LOGOUT, this::logout)
                .register(CMD_DEVICES, this::devices)
                .register(CMD_RENAME_DEVICE, this::renameDevice)
                .register(CMD_DELETE_DEVICE, this::deleteDevice)
                .register(CMD_QR_DEVICES, this::qrDevices)
                .register(CMD_QR_DELETE_DEVICE, this::deleteQrDevice)
                .register(CMD_QR_INFO, this::qrInfo)
                .register(CMD_QR_STATE, this::qrState)
                .register(CMD_QR_CONFIRM, this::qrConfirm)
                .register(CMD_SEND_SMS, this::sendSms)
                .register(CMD_BIND_DEVICE, this::bindDevice)
                .register(CMD_MASK_MOBILE, this::maskMobile)
                .register(CMD_BELONG_LIST, this::belongList)
                .register(CMD_BELONG_INFO, this::belongInfo);
    }

    /**
     * A computer shows a new QR code for the platform; returns its id (what the phone scans).
     */
    public String createQrCode(String platform) {
        String qrid = "qr-" + UUID.randomUUID().toString().replace("-", "");
        qrCodes.put(qrid, new QrCode(qrid, platform));
        return qrid;
    }

    private MessageLite login(TcpServer.Request r) throws Exception {
        LoginMobileBuf.LoginMobileReq req = LoginMobileBuf.LoginMobileReq.parseFrom(r.body);
        String pin = pinOfCredential(r.header.getDeviceModel());
        TcpServer.State.Account account = pin == null ? null : r.server.getState().accounts.get(pin);
        if (account == null) {
            return null;
        }
        r.session.pin = pin;
        account.token = UUID.randomUUID().toString().replace("-", "");
        Device device = new Device();
        device.name = req.getDeviceName();
        device.type = req.getDeviceType();
        device.platform = "android";
        device.lastLogin = TcpServer.now();
        device.session = r.session;
        devicesOf(pin).add(device);
        LoginMobileBuf.LoginMobileResp.BelongInfo belong = LoginMobileBuf.LoginMobileResp.BelongInfo.newBuilder()
                .setBelongType("1")
                .setBelongTypeName("POP")
                .setBelongBizId(account.venderId)
                .setBelongBizName(account.shopName)
                .setSubPin("0")
                .build();
        return LoginMobileBuf.LoginMobileResp.newBuilder()
                .setPin(pin)
                .setAccessToken(account.token)
                .setBelongInfoDefault(belong)
                .build();
    }

    /**
     * On a fresh socket the session of the user (header deviceModel) is restored when the header's
     * token is that user's A2 ticket.
     */
    private MessageLite reconnect(TcpServer.Request r) throws Exception {
        LoginMobileBuf.MobileReConnectionReq.parseFrom(r.body);
        String pin = r.header.getDeviceModel();
        if (r.session.pin == null && !pin.isEmpty() && pin.equals(pinOfCredential(r.header.getToken()))) {
            r.session.pin = pin;
            for (Device d : devicesOf(pin)) {
                if (d.session != null && r.session.deviceId.equals(d.session.deviceId)) {
                    // The device's login goes on on this socket.
                    d.session = r.session;
                }
            }
        }
        return r.session.pin == null ? null : LoginMobileBuf.MobileReConnectionResp.getDefaultInstance();
    }

    private MessageLite logout(TcpServer.Request r) throws Exception {
        LoginBuf.LogoutReq.parseFrom(r.body);
        String pin = r.session.pin;
        if (pin == null) {
            return null;
        }
        r.session.pin = null;
        for (Device d : devicesOf(pin)) {
            if (d.session == r.session) {
                d.session = null;
            }
        }
        return LoginBuf.LogoutResp.getDefaultInstance();
    }

    private MessageLite devices(TcpServer.Request r) {
        String pin = r.session.pin;
        if (pin == null) {
            return null;
        }
        LoginBuf.LoginDevicesResp.Builder resp = LoginBuf.LoginDevicesResp.newBuilder();
        for (Device d : devicesOf(pin)) {
            if (d.session == r.session) {
                // The login packet carries no device id; later requests of the session do.
                d.deviceId = r.session.deviceId;
            }
            if (d.deviceId == null) {
                continue;
            }
            resp.addDevices(LoginBuf.LoginDevicesResp.LoginDeviceInfo.newBuilder()
                    .setDeviceId(d.deviceId)
                    .setDeviceName(d.name)
                    .setDeviceType(d.type)
                    .setLastloginTime(d.lastLogin)
                    .setPlatform(d.platform)
                    .setOnline(d.online())
                    .build());
        }
        return resp.build();
    }

    private MessageLite renameDevice(TcpServer.Request r) throws Exception {
        LoginBuf.LoginModifyDevicesNameReq req = LoginBuf.LoginModifyDevicesNameReq.parseFrom(r.body);
        Device d = findDevice(r.session.pin, req.getDeviceId());
        if (d == null || req.getDeviceName().isEmpty()) {
            return null;
        }
        d.name = req.getDeviceName();
        return LoginBuf.LoginModifyDevicesNameResp.getDefaultInstance();
    }

    private MessageLite deleteDevice(TcpServer.Request r) throws Exception {
        LoginBuf.LoginDeleteDeviceReq req = LoginBuf.LoginDeleteDeviceReq.parseFrom(r.body);
        String pin = r.session.pin;
        Device d = findDevice(pin, req.getDeviceId());
        if (d == null) {
            return null;
        }
        devicesOf(pin).remove(d);
        TcpServer.Session other = d.session;
        if (other != null && other != r.session) {
            // The removed device is logged out.
            other.pin = null;
        }
        return LoginBuf.LoginDeleteDeviceResp.getDefaultInstance();
    }

    private MessageLite qrDevices(TcpServer.Request r) {
        String pin = r.session.pin;
        if (pin == null) {
            return null;
        }
        ScanLoginBuf.LoginQrDevicesResp.Builder resp = ScanLoginBuf.LoginQrDevicesResp.newBuilder();
        for (QrCode qr : qrCodes.values()) {
            if (pin.equals(qr.pin) && QR_LOGGED_IN.equals(qr.state)) {
                resp.addDevices(ScanLoginBuf.LoginQrDevicesResp.LoginQrDevice.newBuilder()
                        .setDeviceId(qr.qrid)
                        .setPlatform(qr.platform)
                        .setTime(qr.time)
                        .setOnline(true)
                        .build());
            }
        }
        return resp.build();
    }

    private MessageLite deleteQrDevice(TcpServer.Request r) throws Exception {
        ScanLoginBuf.LoginQrDeleteDeviceReq req = ScanLoginBuf.LoginQrDeleteDeviceReq.parseFrom(r.body);
        QrCode qr = qrCodes.get(req.getDeviceId());
        if (qr == null || r.session.pin == null || !r.session.pin.equals(qr.pin)) {
            return null;
        }
        qrCodes.remove(qr.qrid);
        return ScanLoginBuf.LoginQrDeleteDeviceResp.getDefaultInstance();
    }

    private MessageLite qrInfo(TcpServer.Request r) throws Exception {
        ScanLoginBuf.LoginScanQrinfoReq req = ScanLoginBuf.LoginScanQrinfoReq.parseFrom(r.body);
        QrCode qr = qrCodes.get(req.getQrid());
        if (qr == null || r.session.pin == null) {
            return ScanLoginBuf.LoginScanQrinfoResp.newBuilder().setState(QR_EXPIRED)
                    .setDesc("The QR code has expired").build();
        }
        return ScanLoginBuf.LoginScanQrinfoResp.newBuilder().setPlatform(qr.platform).setState(qr.state).build();
    }

    private MessageLite qrState(TcpServer.Request r) throws Exception {
        ScanLoginBuf.LoginScanQrstateReq req = ScanLoginBuf.LoginScanQrstateReq.parseFrom(r.body);
        QrCode qr = qrCodes.get(req.getQrid());
        if (qr == null) {
            return ScanLoginBuf.LoginScanQrstateResp.newBuilder().setState(QR_EXPIRED)
                    .setDesc("The QR code has expired").build();
        }
        return ScanLoginBuf.LoginScanQrstateResp.newBuilder().setState(qr.state).build();
    }

    private MessageLite qrConfirm(TcpServer.Request r) throws Exception {
        ScanLoginBuf.LoginScanQrconfirmReq req = ScanLoginBuf.LoginScanQrconfirmReq.parseFrom(r.body);
        QrCode qr = qrCodes.get(req.getQrid());
        if (qr == null || r.session.pin == null || !QR_SCANNED.equals(qr.state)) {
            return ScanLoginBuf.LoginScanQrconfirmResp.newBuilder().setState(QR_EXPIRED)
                    .setDesc("The QR code has expired").build();
        }
        if (req.getConfirm()) {
            qr.pin = r.session.pin;
            qr.time = TcpServer.now();
            qr.state = QR_LOGGED_IN;
        } else {
            qr.state = QR_CANCELLED;
        }
        return ScanLoginBuf.LoginScanQrconfirmResp.newBuilder().setState(qr.state).build();
    }

    private MessageLite sendSms(TcpServer.Request r) {
        String mobile = r.header.getDeviceModel();
        String code = String.valueOf(100000 + random.nextInt(900000));
        pendingSms.put(r.session, code);
        smsInbox.put(mobile, code);
        return UserDeviceSettingBuf.SendSmsDeviceBindResp.newBuilder()
                .setDesc("Verification code sent").build();
    }

    private MessageLite bindDevice(TcpServer.Request r) throws Exception {
        UserDeviceSettingBuf.DeviceBindMobileReq req = UserDeviceSettingBuf.DeviceBindMobileReq.parseFrom(r.body);
        String code = pendingSms.get(r.session);
        if (code == null || !code.equals(req.getSmsCode())) {
            throw new TcpServer.Refusal("Wrong verification code");
        }
        pendingSms.remove(r.session);
        return UserDeviceSettingBuf.DeviceBindMobileResp.newBuilder().setDesc("Device verified").build();
    }

    private MessageLite maskMobile(TcpServer.Request r) {
        String pin = r.session.pin != null ? r.session.pin : pinOfCredential(r.header.getDeviceModel());
        TcpServer.State.Account account = pin == null ? null : r.server.getState().accounts.get(pin);
        if (account == null) {
            return null;
        }
        return UserCenterUserBuf.GetMaskMobileResp.newBuilder().setMobile("").build();
    }

    private MessageLite belongList(TcpServer.Request r) {
        TcpServer.State.Account account = accountOf(r);
        if (account == null) {
            return null;
        }
        return UserCenterUserBuf.GetBelongInfoListResp.newBuilder()
                .addBelongInfoList(UserCenterUserBuf.GetBelongInfoListResp.BelongInfo.newBuilder()
                        .setBelongType("1")
                        .setBelongTypeName("POP")
                        .setBelongBizId(account.venderId)
                        .setBelongBizName(account.shopName)
                        .setSubPin("0")
                        .build())
                .build();
    }

    private MessageLite belongInfo(TcpServer.Request r) {
        TcpServer.State.Account account = accountOf(r);
        if (account == null) {
            return null;
        }
        return UserCenterUserBuf.GetBelongInfoResp.newBuilder()
                .setShopInfo(UserCenterUserBuf.GetBelongInfoResp.ShopInfo.newBuilder()
                        .setShopId(account.shopId)
                        .setColType("1")
                        .setColTypeName("POP")
                        .build())
                .setCommonInfo(UserCenterUserBuf.GetBelongInfoResp.CommonInfo.newBuilder()
                        .setBelongBizName(account.shopName)
                        .build())
                .build();
    }

    /** The pin of an A2 ticket, given with or without the client's prefix; null if unknown. */
    private static String pinOfCredential(String credential) {
        return LoginServer.pinOfTicket(credential.startsWith(A2_PREFIX) ? credential.substring(A2_PREFIX.length()) : credential);
    }

    private TcpServer.State.Account accountOf(TcpServer.Request r) {
        String pin = r.session.pin;
        return pin == null ? null : r.server.getState().accounts.get(pin);
    }

    private List<Device> devicesOf(String pin) {
        return devices.computeIfAbsent(pin, p -> new CopyOnWriteArrayList<>());
    }

    private Device findDevice(String pin, String deviceId) {
        if (pin == null) {
            return null;
        }
        for (Device d : devicesOf(pin)) {
            if (deviceId.equals(d.deviceId)) {
                return d;
            }
        }
        return null;
    }
}
