/*
 * Stand-in for the app shell's services of the TCP long-connection server: the account's profile
 * and operator ("my shop"), the mutual centre's protocol links and the user's chosen implementer,
 * the plugin service (start, authorize, chat plugins) and the festival theme on offer.
 */
package com.obdanor.standin;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.MessageLite;
import com.meltatix.skinresourcecenter.pb.SkinVersionBuf;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.obdanor.protocol.buf.ImPluginBuf;
import com.obdanor.protocol.buf.LoginBuf;
import com.obdanor.protocol.buf.MobileServiceInfoBuf;
import com.obdanor.protocol.buf.ServiceAuthorityBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Handlers of the app shell's commands, registered on a {@link TcpServer} with {@link #register}.
 * A request of a client that is not logged in gets no answer (a failed request), except the
 * mutual links, which the client may look up at any time.
 * <p>
 * Mutual links: an api named by {@link #addLink} answers with its implementers; one implementer is
 * run at once (code 1), several are offered (code 3) unless the user chose one for the category
 * (5000001); an unknown api answers code 2 with the api, which the app shows as not found.
 * Plugins: starting one asks for its authorization, and once it is authorized opens its page (a web
 * page under /h5/ of the web host standin.web.url).
 */
public class ShellCommands {
    public static final int CMD_PROFILE = 1015;
    public static final int CMD_OPERATOR = 1016;
    public static final int CMD_SERVICE_STARTUP = 4010;
    public static final int CMD_SERVICE_AUTHORITY = 4011;
    public static final int CMD_IM_PLUGIN_INFO = 4012;
    public static final int CMD_MUTUAL_LINK = 5000000;
    public static final int CMD_MUTUAL_SETTING = 5000001;
    public static final int CMD_THEME_VERSION = 3000042;

    /**
     * One implementer of a link: a plugin, or a page of the app (type 1, routing in the client
     * table's form https://mutual.example/JMRouter/MODULE?api=PAGE).
     */
    public static class Implementer {
        public final String serviceCode;
        public final String name;
        public final String routing;
        public final int type;

        public Implementer(String serviceCode, String name, String routing, int type) {
            this.serviceCode = serviceCode;
            this.name = name;
            this.routing = routing;
            this.type = type;
        }
    }

    /** One api of the mutual centre. */
    public static class Link {
        public final String categoryId;
        public final String categoryName;
        public final List<Implementer> implementers = new ArrayList<>();

        Link(String categoryId, String categoryName) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }
    }

    private final Map<String, Link> links = new ConcurrentHashMap<>();
    /** pin + category to the chosen service code. */
    private final Map<String, String> choices = new ConcurrentHashMap<>();
    /** pin + service code of the authorized plugins. */
    private final Set<String> authorized = ConcurrentHashMap.newKeySet();
    /** chat plugin category to its page (under the web pages' folder). */
    private final Map<String, String> imPlugins = new ConcurrentHashMap<>();
    /** The festival theme on offer (its package a zip at the url), or none. */
    private volatile SkinVersionBuf.ThemeVersionResp theme;

    public ShellCommands() {
        addLink("openShopNews", "news", "Shop news")
                .implementers.add(new Implementer("", "Shop news", "https://mutual.example/JMRouter/JmMessageModule?api=JMShopNewsActivity", 1));
        imPlugins.put("order", "plugin/order");
        // -Dstandin.theme=ID:VERSION:NAME:URL offers a festival theme (its package a zip at the url).
        String[] offer = System.getProperty("standin.theme", "").split(":", 4);
        if (offer.length == 4) {
            publishTheme(offer[0], Integer.parseInt(offer[1]), offer[2], true, offer[3]);
        }
    }

    public void register(TcpServer server) {
        server.register(CMD_PROFILE, this::profile)
                .register(CMD_OPERATOR, this::operator)
                .register(CMD_MUTUAL_LINK, this::mutualLink)
                .register(CMD_MUTUAL_SETTING, this::mutualSetting)
                .register(CMD_SERVICE_STARTUP, this::serviceStartup)
                .register(CMD_SERVICE_AUTHORITY, this::serviceAuthority)
                .register(CMD_IM_PLUGIN_INFO, this::imPluginInfo)
                .register(CMD_THEME_VERSION, this::themeVersion);
    }

    /**
     * Offers a festival theme: its id, version and name, whether it may be used, and the url of
     * its package (a zip with a "theme" folder: profile, imageProfile, images).
     */
    public void publishTheme(String id, int version, String name, boolean enable, String packageUrl) {
        theme = SkinVersionBuf.ThemeVersionResp.newBuilder().setCode(1).setDesc("ok").setThemeID(id)
                .setThemeVersion(version).setThemeName(name).setEnable(enable ? 1 : 0)
                .setResourceDownLoadUrl(packageUrl).build();
    }

    /**
     * Adds (or replaces) an api of the mutual centre; add its implementers to the returned link.
     */
    public Link addLink(String api, String categoryId, String categoryName) {
        Link link = new Link(categoryId, categoryName);
        links.put(api, link);
        return link;
    }

    private static String webUrl(String page) {
        return System.getProperty("standin.web.url", "http://127.0.0.1:18601") + "/h5/" + page;
    }

    private static TcpServer.State.Account account(TcpServer.Request r) {
        String pin = r.session.pin;
        return pin == null ? null : r.server.getState().accounts.get(pin);
    }

    private MessageLite profile(TcpServer.Request r) {
        TcpServer.State.Account a = account(r);
        if (a == null) {
            return null;
        }
        return LoginBuf.LoginProfileResp.newBuilder().setProfile(LoginBuf.LoginProfileResp.LoginProfileInfo.newBuilder()
                .setPin(a.pin)
                .setNickname(a.nickname == null ? "" : a.nickname)
                .setShopName(a.shopName == null ? "" : a.shopName)
                .setVenderId(a.venderId == null ? "" : a.venderId)
                .setShopId(a.shopId == null ? "" : a.shopId)
                .setShopType("POP")
                .build()).build();
    }

    private MessageLite operator(TcpServer.Request r) {
        TcpServer.State.Account a = account(r);
        if (a == null) {
            return null;
        }
        return LoginBuf.LoginOperatorResp.newBuilder().setOperator(LoginBuf.LoginOperatorResp.LoginOperatorInfo.newBuilder()
                .setOperatorType("")
                .setVenderId(a.venderId == null ? "" : a.venderId)
                .setShopId(a.shopId == null ? "" : a.shopId)
                .setShopName(a.shopName == null ? "" : a.shopName)
                .build()).build();
    }

    private MessageLite mutualLink(TcpServer.Request r) throws Exception {
        MutualLink.MutualLinkReq req = MutualLink.MutualLinkReq.parseFrom(r.body);
        Link link = links.get(req.getApi());
        MutualLink.MutualLinkResp.Builder resp = MutualLink.MutualLinkResp.newBuilder();
        if (link == null || link.implementers.isEmpty()) {
            return resp.setCode(2).setRouting(req.getApi()).build();
        }
        resp.setCategoryId(link.categoryId).setCategoryName(link.categoryName);
        String chosen = choices.get(r.session.pin + "/" + link.categoryId);
        Implementer single = link.implementers.size() == 1 ? link.implementers.get(0) : null;
        for (Implementer each : link.implementers) {
            if (each.serviceCode.equals(chosen)) {
                single = each;
            }
        }
        if (single != null) {
            return resp.setCode(1).setType(single.type).setRouting(single.routing).build();
        }
        resp.setCode(3).setType(3);
        for (Implementer each : link.implementers) {
            resp.addDevelopers(MutualLink.DeveloperInfo.newBuilder()
                    .setServiceCode(each.serviceCode).setServiceSimpleName(each.name).setIconUrl(""));
        }
        return resp.build();
    }

    private MessageLite mutualSetting(TcpServer.Request r) throws Exception {
        if (r.session.pin == null) {
            return null;
        }
        MutualLink.UserSettingReq req = MutualLink.UserSettingReq.parseFrom(r.body);
        choices.put(r.session.pin + "/" + req.getCategoryId(), req.getServiceCode());
        return MutualLink.UserSettingResp.newBuilder().setCode(1).build();
    }

    private MessageLite serviceStartup(TcpServer.Request r) throws Exception {
        if (r.session.pin == null) {
            return null;
        }
        MobileServiceInfoBuf.ServiceStartupReq req = MobileServiceInfoBuf.ServiceStartupReq.parseFrom(r.body);
        String key = r.session.pin + "/" + req.getServiceCode();
        if (req.getIsAuthorize()) {
            authorized.add(key);
        }
        // The biz is the command the app runs: a plugin not yet authorized asks for the user's
        // authorization (answered with CMD_SERVICE_AUTHORITY), an authorized one opens its page.
        JSONObject biz = new JSONObject(true);
        if (!authorized.contains(key)) {
            biz.put("command", "openConfirm");
            biz.put("info", "msgAuthority");
        } else {
            biz.put("command", "openUrl");
            biz.put("url", webUrl("plugin/" + req.getServiceCode()));
        }
        return MobileServiceInfoBuf.ServiceStartupResp.newBuilder().setCode(1)
                .setBiz(biz.toJSONString()).setServiceType("h5").build();
    }

    private MessageLite serviceAuthority(TcpServer.Request r) throws Exception {
        if (r.session.pin == null) {
            return null;
        }
        ServiceAuthorityBuf.ServiceAuthorityReq req = ServiceAuthorityBuf.ServiceAuthorityReq.parseFrom(r.body);
        authorized.add(r.session.pin + "/" + req.getServiceCode());
        return ServiceAuthorityBuf.ServiceAuthorityResp.newBuilder().setCode(1).setDesc("").build();
    }

    private MessageLite imPluginInfo(TcpServer.Request r) throws Exception {
        if (r.session.pin == null) {
            return null;
        }
        ImPluginBuf.DoImPluginInfoReq req = ImPluginBuf.DoImPluginInfoReq.parseFrom(r.body);
        String page = imPlugins.get(req.getCategory());
        if (page == null) {
            return ImPluginBuf.DoImPluginInfoResp.newBuilder().setCode(2).setDesc("no plugin").build();
        }
        JSONObject command = new JSONObject(true).fluentPut("command", "openUrl").fluentPut("url", webUrl(page));
        return ImPluginBuf.DoImPluginInfoResp.newBuilder().setCode(1).setProtocol(command.toJSONString()).setServiceType("h5").build();
    }

    /** The theme on offer, whatever the client has; without one, an answer with no package. */
    private MessageLite themeVersion(TcpServer.Request r) throws Exception {
        SkinVersionBuf.ThemeVersionReq.parseFrom(r.body);
        SkinVersionBuf.ThemeVersionResp offer = theme;
        return offer != null ? offer : SkinVersionBuf.ThemeVersionResp.newBuilder().setCode(1).setDesc("no theme").build();
    }
}
