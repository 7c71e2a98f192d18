package com.jm.message.category2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jd.thjmworkstation.service.TcpHostConfigImpl;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.ui.act.JMMessageBoxActivity;
import com.meltatix.application.JmApp;
import com.meltatix.tcp.TcpCore;
import com.meltatix.tcp.core.TcpHostConfig;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.standin.MessageCommands;
import com.obdanor.standin.TcpServer;
import com.weltetia.amon.router.RouterTable;
import com.weltetia.amon.router.request.RouteMeta;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = MessageCentreTest.App.class)
public class ScratchBox {
    @Test
    public void box() throws Exception {
        TcpServer server = new TcpServer();
        System.setProperty("standin.tcp.port", String.valueOf(server.start(0)));
        MessageCommands messages = MessageCommands.of(server);
        for (int i = 0; i < 3; i++) messages.addMessage(null, "jd_order", 1, "Order " + i, "Paid", "", "{}");
        ((MessageCentreTest.App) JmApp.getInstance()).initRouter();
        RouterTable.addService(new RouteMeta("", "", "/jmLibjm/getCustomeTcpConfig", TcpHostConfigImpl.class, false, "", TcpHostConfig.class));
        PinUserInfo seller = new PinUserInfo(); seller.setPin("s"); seller.setAppKey("s");
        PinUserCache.getInstance().saveUserInfo(seller); PinUserCache.getInstance().saveDefaults("s", "", "", "s");
        TcpCore.getInstance().enable();
        for (int i = 0; i < 100 && !TcpCore.getInstance().isConnected(); i++) Thread.sleep(50);
        List<SMessageCategory> cats = new SystemMessageCategoryModel().loadCategories().timeout(10, TimeUnit.SECONDS).blockingFirst();
        ArrayList<SMessageCategory> header = new ArrayList<>();
        for (SMessageCategory c : cats) if (c.important) header.add(c);
        System.out.println("[scratch] header " + header.size());
        Intent intent = new Intent(JmApp.getInstance(), JMMessageBoxActivity.class).putExtra("JM_SYS_HEADER_DATA", header).putExtra("JM_SYS_MSG_TAB_POSITION", 0);
        try {
            Activity a = Robolectric.buildActivity(JMMessageBoxActivity.class, intent).setup().get();
            for (int i = 0; i < 60; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
            List<String> texts = new ArrayList<>();
            collect(a.getWindow().getDecorView(), texts);
            System.out.println("[scratch] box shows " + texts);
        } catch (Throwable e) { System.out.println("[scratch] FAILED"); e.printStackTrace(System.out); }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
