package com.obdanor.app;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jd.lib.unification.album.entity.LocalMedia;
import com.meltatix.application.AppOnJvm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (see README): runs the app in Robolectric from its application class and the
 * launcher activity, or from the activity or route given by -Dstart.target, follows each activity
 * that a screen opens, and prints what each screen shows. The stand-in servers run first.
 * -Dstart.screenshot=FILE.png saves the last screen. An input "!ACTION" has the IM stand-in act for a
 * customer ({@link com.obdanor.standin.ImServer#act}). The application is JmApplication as
 * AppOnJvm runs it (Fresco's native loader in test mode). Screens wait on real time (countdowns,
 * background threads), so each screen gets -Dstart.waitSeconds of real time with the main looper
 * idled in between; the notifications shown are printed after each screen. A screen that closes
 * without opening another returns to the screen that opened it, with its result. Not part of the
 * test run: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = AppOnJvm.class)
public class StartApp {
    static final String APPLICATION = "com.obdanor.app.JmApplication";
    static final String LAUNCHER = "com.jm.launchmodule.activity.LaunchActivity";

    /** The stand-in servers, started once before the application is created (off with -Dstart.servers=false). */
    static {
        if (!"false".equals(System.getProperty("start.servers"))) {
            try {
                for (String line : com.obdanor.standin.StandInServers.all().startAll()) {
                    System.out.println("[start] stand-in " + line);
                }
            } catch (Exception e) {
                System.out.println("[start] stand-in servers not started: " + e);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName() + " created");
        // The native graphics library looks up its JNI classes (java.nio buffers, FileDescriptor) once, on first
        // need, with the JNIEnv the last thread to ask left in a shared variable: two threads asking first at
        // once (two pictures decoded together) may look them up with the other's JNIEnv, and the process aborts
        // ("Class not found: java/nio/DoubleBuffer"). A device's runtime has them from its start; so here, on this thread.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        String target = System.getProperty("start.target", LAUNCHER);
        Intent intent = intentFor(app, target);
        if (intent == null) {
            return;
        }
        int steps = Integer.getInteger("start.steps", 6);
        List<String> input = new ArrayList<>();
        for (String action : System.getProperty("start.input", "").split(";")) {
            if (!action.trim().isEmpty()) {
                input.add(action.trim());
            }
        }
        Activity last = null;
        Bitmap frame = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        int toasts = 0;
        Activity back = null;
        java.util.Deque<Activity> openers = new java.util.ArrayDeque<>();
        java.util.Map<Activity, org.robolectric.android.controller.ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();
        for (int i = 0; i < steps && (intent != null || back != null); i++) {
            if (back != null) {
                last = back;
                back = null;
            } else {
                Class<? extends Activity> cls = activityClass(intent.getComponent() == null ? null : intent.getComponent().getClassName());
                if (cls == null) {
                    break;
                }
                if (last != null && !last.isFinishing()) {
                    openers.push(last);
                }
                org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
                last = controller.get();
                controllers.put(last, controller);
            }
            long end = System.currentTimeMillis() + Long.getLong("start.waitSeconds", 5L) * 1000;
            intent = null;
            while (intent == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                // Drawn each turn as a device draws its frames (dialogs too), so what scrolls while drawn (a pager) moves on.
                for (View root : windows(last)) {
                    root.draw(new Canvas(frame));
                }
                if (ShadowToast.shownToastCount() > toasts) {
                    toasts = ShadowToast.shownToastCount();
                    System.out.println("[toast] " + toastText(ShadowToast.getLatestToast()));
                }
                if (last.isFinishing()) {
                    // a closing screen takes no more input; what comes next is for the screen after it
                } else if (!input.isEmpty() && input.get(0).startsWith("!") && !input.get(0).equals("!drop") && !input.get(0).startsWith("!read=")) {
                    System.out.println("[start] input " + input.get(0) + " done by the IM stand-in: "
                            + com.obdanor.standin.StandInServers.im.act(input.remove(0).substring(1)));
                    end = System.currentTimeMillis() + Long.getLong("start.waitSeconds", 5L) * 1000;
                } else if (!input.isEmpty() && !input.get(0).startsWith("@") && act(last, input.get(0))) {
                    System.out.println("[start] input " + input.remove(0));
                    end = System.currentTimeMillis() + Long.getLong("start.waitSeconds", 5L) * 1000;
                }
                intent = shadowOf(app).peekNextStartedActivity();
                if (intent == null) {
                    intent = shadowOf(last).peekNextStartedActivity();
                }
                if (intent != null && !input.isEmpty() && (input.get(0).startsWith("pick:") || input.get(0).equals("allow"))
                        && isPicker(last, shadowOf(last).peekNextStartedActivityForResult())) {
                    intent = null; // a picker or a permission dialog, which the next input answers
                }
            }
            print(last);
            intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) {
                intent = shadowOf(last).getNextStartedActivity();
            }
            if (intent == null && last.isFinishing() && !openers.isEmpty()) {
                // A screen that closes without opening another goes back to its opener, with its result.
                back = openers.pop();
                try {
                    shadowOf(back).receiveResult(last.getIntent(), shadowOf(last).getResultCode(), shadowOf(last).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // the opener did not ask for a result
                }
                try {
                    controllers.remove(last).pause().stop().destroy(); // as a device ends a closed screen
                } catch (RuntimeException e) {
                    System.out.println("[start] closing " + last.getClass().getName() + " failed: " + e);
                }
                System.out.println("[start] back to " + back.getClass().getName());
            } else if (intent == null && !input.isEmpty() && input.get(0).startsWith("@")) {
                intent = intentFor(app, input.remove(0).substring(1));
            }
            if (intent != null && intent.getComponent() == null) {
                // An implicit intent (a link) opens the activity of the manifest that takes it.
                intent.setComponent(intent.resolveActivity(app.getPackageManager()));
            }
            if (intent != null) {
                StringBuilder uris = new StringBuilder(); // extras a link can't write (a file's content Uri)
                for (String key : intent.getExtras() == null ? java.util.Collections.<String>emptySet() : intent.getExtras().keySet()) {
                    uris.append(intent.getExtras().get(key) instanceof Uri ? " " + key + "=" + intent.getExtras().get(key) : "");
                }
                System.out.println("[start] opens " + intent.getComponent() + (intent.getExtras() == null && intent.getData() == null ? "" : " " + intent.toUri(0)) + uris);
            }
        }
        String shot = System.getProperty("start.screenshot");
        if (shot != null && last != null) {
            screenshot(last.getWindow().getDecorView().getRootView(), shot);
        }
    }

    /** An activity class name, or a route that the app's router resolves to one. */
    private static Intent intentFor(Application app, String target) {
        int q = target.indexOf('?');
        if (q > 0 && activityClass(target.substring(0, q)) != null) {
            // ACTIVITY?KEY=VALUE&...: the pairs as extras (a whole number as an int), the target as data.
            Intent intent = new Intent().setClassName(app, target.substring(0, q)).setData(Uri.parse(target));
            for (String pair : target.substring(q + 1).split("&")) {
                String key = pair.substring(0, Math.max(pair.indexOf('='), 0)), value = pair.substring(key.length() + 1);
                if (value.matches("-?\\d{1,9}")) {
                    intent.putExtra(key, Integer.parseInt(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
            return intent;
        }
        if (activityClass(target) != null) {
            return new Intent().setClassName(app, target);
        }
        try {
            Class<?> router = Class.forName("com.weltetia.amon.router.Router");
            Object intent = router.getMethod("getIntent", android.content.Context.class, String.class).invoke(null, app, target);
            if (intent instanceof Intent) {
                return (Intent) intent;
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            System.out.println("[start] the router cannot open " + target + " yet: " + e);
            return null;
        }
        System.out.println("[start] no activity for " + target);
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(String name) {
        if (name == null) {
            return null;
        }
        try {
            Class<?> cls = Class.forName(name);
            return Activity.class.isAssignableFrom(cls) ? (Class<? extends Activity>) cls : null;
        } catch (ClassNotFoundException | LinkageError e) {
            if (name.contains(".") && !name.startsWith("/")) {
                System.out.println("[start] " + name + " is not in the build yet");
            }
            return null;
        }
    }

    /**
     * Takes one -Dstart.input action on the screen when its view shows there: "ID=TEXT" types TEXT
     * into the view with that id, "ID" taps it (a touch on its middle); a name that is no id taps
     * the view showing that text; "^ID" clicks it without a touch (a view another covers); "+ID" or
     * "+TEXT" presses it long; "=TEXT" types into the first text box ("$sms:ACCOUNT" as TEXT: the
     * stand-in's last SMS code for that account); "?TEXT" waits until that text shows and prints the screen. Views of the screen's
     * popups and dialogs count too. "scroll:ID" scrolls a list to its end; "page:..." and
     * "pick:..." are in {@link #page}, "rn:..." in {@link #callNative}, "view:..." in {@link #createView}; "allow" allows what the permission dialog asks; "config:APP.KEY=VALUE" stores a config. "!drop" breaks the long connection (the TCP stand-in closes it); "!read=PIN:CATEGORY" marks messages read.
     */
    private static boolean act(Activity activity, String action) {
        if (action.equals("!drop")) {
            com.obdanor.standin.StandInServers.tcp.dropConnections();
            com.obdanor.standin.StandInServers.im.dropConnections();
            return true;
        }
        if (action.startsWith("!read=")) {
            // "!read=PIN:CATEGORY": the account's messages of the category are read elsewhere (the TCP stand-in marks them).
            String[] read = action.substring(6).split(":", 2);
            System.out.println("[start] marked read: " + com.obdanor.standin.MessageCommands.of(com.obdanor.standin.StandInServers.tcp).markRead(read[0], read[1]));
            return true;
        }
        if (action.startsWith("?")) {
            boolean shown = false;
            for (View root : windows(activity)) {
                shown |= withText(root, action.substring(1)) != null;
            }
            if (shown) {
                print(activity);
            }
            return shown;
        }
        if (action.startsWith("config:")) {
            // "config:APP.KEY=VALUE" leaves that release config in the app's config store, as a config download would.
            int dot = action.indexOf('.'), eq = action.indexOf('=');
            return com.weltetia.app.mall.bundle.support.ConfigFileStore.save(java.util.Collections.singletonMap("release", java.util.Collections.singletonMap(
                    action.substring(7, dot), java.util.Collections.singletonMap(action.substring(dot + 1, eq), action.substring(eq + 1)))));
        }
        if (action.equals("key:back")) {
            activity.onBackPressed(); // the device's back key
            return true;
        }
        if (action.startsWith("rn:")) {
            return callNative(activity, action.substring(3));
        }
        if (action.startsWith("view:")) {
            return createView(activity, action.substring(5));
        }
        if (action.equals("allow")) {
            // The permission dialog the screen opened: the user allows, and the screen goes on.
            ShadowActivity.IntentForResult asked = shadowOf(activity).peekNextStartedActivityForResult();
            return asked != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.intent.getAction())
                    && page(activity, "pick", null);
        }
        if (action.startsWith("page:") || action.startsWith("pick:")) {
            return page(activity, action.substring(0, 4), action.substring(5));
        }
        if (action.startsWith("scroll:")) {
            // Scrolls the list with that id to its end, once it can scroll further.
            View list = activity.findViewById(activity.getResources().getIdentifier(action.substring(7), "id", activity.getPackageName()));
            if (list != null && list.isShown() && list.canScrollVertically(1)) {
                list.scrollBy(0, 100000);
                return true;
            }
            return false;
        }
        boolean longPress = action.startsWith("+");
        boolean click = action.startsWith("^");
        action = longPress || click ? action.substring(1) : action;
        int eq = action.indexOf('=');
        String name = eq < 0 ? action : action.substring(0, eq);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> roots = windows(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = id != 0 ? roots.get(i).findViewById(id) : eq < 0 ? withText(roots.get(i), name)
                    : name.isEmpty() ? firstBox(roots.get(i)) : null;
            if (view == null || !view.isShown()) {
                continue;
            }
            if (eq >= 0) {
                // "$sms:PHONE" types the last SMS code the TCP stand-in sent to that phone, once it sent one.
                String typed = action.startsWith("$sms:", eq + 1)
                        ? com.obdanor.standin.StandInServers.tcp.logins.smsInbox.get(action.substring(eq + 6)) : action.substring(eq + 1);
                if (typed != null) {
                    ((TextView) view).setText(typed);
                }
                return typed != null;
            }
            if (view instanceof com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
                    && !((com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView) view).isReady()) {
                continue; // a zoomable picture takes touches once it has loaded
            }
            View touched = view;
            while (longPress && !view.isLongClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            if (longPress && view.isLongClickable()) {
                view.performLongClick(); // pressed once, taken or not
                return true;
            }
            // A view that takes its long press from touches alone (a zoomable picture) is held down.
            return click ? view.performClick() || true : tap(touched, longPress ? 1000 : 0);
        }
        return false;
    }

    /**
     * What a web page or a picker does: "page:file=TYPES" opens the page's file input (what the page
     * gets is printed), "page:CALLS" is the page's script calling androidjs.doCallNative(CALLS), and
     * "pick:FILE,FILE" picks those files in the picker the screen opened ("pick:" cancels it),
     * allowing the permissions asked for first.
     */
    private static boolean page(Activity activity, String kind, String what) {
        if (kind.equals("pick")) {
            ShadowActivity.IntentForResult picker = shadowOf(activity).peekNextStartedActivityForResult();
            if (picker == null || !isPicker(activity, picker)) {
                return false;
            }
            shadowOf(activity).getNextStartedActivityForResult();
            shadowOf(activity).getNextStartedActivity(); // the same start, in the list of all starts
            if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(picker.intent.getAction())) {
                // The permission dialog before the picker: the user allows, and the picker comes next.
                String[] asked = picker.intent.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
                shadowOf(activity.getApplication()).grantPermissions(asked);
                shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[asked.length]));
                return what == null; // "allow" is done; a picker comes next for "pick:"
            }
            if (picker.intent.hasExtra(Intent.EXTRA_MIME_TYPES)) {
                System.out.println("[start] the picker offers " + java.util.Arrays.toString(picker.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)));
            }
            // Picked as a system picker gives them (clip data) and as the app's album does ("selcteMedias").
            ArrayList<LocalMedia> picked = new ArrayList<>();
            Intent data = new Intent().putParcelableArrayListExtra("selcteMedias", picked);
            for (String file : what.isEmpty() ? new String[0] : what.split(",")) {
                LocalMedia media = new LocalMedia(file, 0L, true, "image/png");
                media.setPicture(true);
                picked.add(media);
                ClipData.Item item = new ClipData.Item(Uri.fromFile(new java.io.File(file)));
                if (data.getClipData() == null) {
                    data.setClipData(new ClipData("", new String[0], item));
                } else {
                    data.getClipData().addItem(item);
                }
            }
            if (picked.size() == 1) {
                data.setData(data.getClipData().getItemAt(0).getUri()); // a single pick is the data too, as a system picker gives it
            }
            shadowOf(activity).receiveResult(picker.intent, what.isEmpty() ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            return true;
        }
        WebView web = find(activity.getWindow().getDecorView(), WebView.class);
        if (web == null) {
            return false;
        }
        if (!what.startsWith("file=")) {
            ((com.obdanor.protocol.bridge.JmJsBridge) shadowOf(web).getJavascriptInterface("androidjs")).doCallNative(what);
            return true;
        }
        return shadowOf(web).getWebChromeClient().onShowFileChooser(web,
                uris -> System.out.println("[start] the page's file input gets " + java.util.Arrays.toString(uris)),
                com.jm.web.WebTestApp.fileChooserParams(what.substring(5).split(",")));
    }

    /** A picker: a system one (no activity of the manifest takes it) or a screen started for a result. */
    private static boolean isPicker(Activity activity, ShadowActivity.IntentForResult started) {
        return started.requestCode >= 0 || started.intent.resolveActivity(activity.getPackageManager()) == null;
    }

    /**
     * "rn:MODULE.METHOD[ARGS]": the React page's JavaScript calls a native module's method with the
     * JSON array ARGS; what its callback or promise gets is printed once it has an answer.
     */
    private static boolean callNative(Activity activity, String call) {
        com.weltetia.common.jdreactFramework.activities.JDReactActivityDelegate page =
                find(activity.getWindow().getDecorView(), com.weltetia.common.jdreactFramework.activities.JDReactActivityDelegate.class);
        if (page == null || page.getJDReact().getHost() == null) {
            return false;
        }
        int dot = call.indexOf('.'), args = call.indexOf('[');
        List<?> jsArgs = new com.google.gson.Gson().fromJson(call.substring(args), List.class);
        com.facebook.react.ReactHostStandIn.Reply reply = page.getJDReact().getHost()
                .call(call.substring(0, dot), call.substring(dot + 1, args), jsArgs.toArray());
        new Thread(() -> {
            try {
                if (reply.await(Long.getLong("start.waitSeconds", 5L) * 1000)) {
                    System.out.println("[start] " + call.substring(0, args) + " answers " + (reply.getRejectCode() != null
                            ? "reject " + reply.getRejectCode() + " " + reply.getRejectMessage() : reply.getCallbackIndex() >= 0
                            ? "callback " + reply.getCallbackIndex() + " " + java.util.Arrays.toString(reply.getArgs()) : "resolve " + reply.getResolved()));
                }
            } catch (InterruptedException ignored) {
                // the start is over
            }
        }).start();
        return true;
    }

    /**
     * "view:MANAGER{PROPS}": the React page's JavaScript mounts the view of that view manager with the JSON
     * object PROPS as its props; its React tag (what the page's module calls take) is printed.
     */
    private static boolean createView(Activity activity, String view) {
        com.weltetia.common.jdreactFramework.activities.JDReactActivityDelegate page =
                find(activity.getWindow().getDecorView(), com.weltetia.common.jdreactFramework.activities.JDReactActivityDelegate.class);
        if (page == null || page.getJDReact().getHost() == null) {
            return false;
        }
        int props = view.indexOf('{');
        @SuppressWarnings("unchecked")
        java.util.Map<String, ?> js = new com.google.gson.Gson().fromJson(view.substring(props), java.util.Map.class);
        int tag = page.getJDReact().getHost().createView(page, view.substring(0, props), com.facebook.react.bridge.JavaOnlyMap.from(js));
        System.out.println("[start] view " + view.substring(0, props) + " has tag " + tag);
        return true;
    }

    /** The first view of the type under root, or null. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown text box under root, or null. */
    private static View firstBox(View root) {
        if (root instanceof android.widget.EditText && root.isShown()) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = firstBox(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Touches the middle of the view and lets go (after hold milliseconds), as a finger would; false when it has no size. */
    private static boolean tap(View view, long hold) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        // Scrolled into sight first, as a finger would.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50 + hold, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.getRootView().dispatchTouchEvent(down);
        if (hold > 0) {
            ShadowLooper.idleMainLooper(hold, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return true;
    }

    /** The first shown text view under root whose text is the given one, or null. */
    private static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen's window and those of its popups and dialogs. */
    private static List<View> windows(Activity activity) {
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        Object token = activity.getWindow().getAttributes().token;
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            // A popup hangs on the screen's window; a dialog has its own, made with the screen's token.
            if (root != roots.get(0) && (root.getApplicationWindowToken() == roots.get(0).getWindowToken() || token != null
                    && ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).token == token)) {
                roots.add(root);
            }
        }
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context owner = dialog.getContext();
            while (owner instanceof android.content.ContextWrapper && owner != activity) {
                owner = ((android.content.ContextWrapper) owner).getBaseContext();
            }
            if (dialog.isShowing() && owner == activity && !roots.contains(dialog.getWindow().getDecorView())) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View root : windows(activity)) {
            collect(root, texts);
        }
        System.out.println("[screen] " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        for (String text : texts) {
            System.out.println("    " + text);
        }
        android.app.NotificationManager nm = activity.getSystemService(android.app.NotificationManager.class);
        for (android.app.Notification n : shadowOf(nm).getAllNotifications()) {
            System.out.println("[notification] " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
    }

    /** A toast's text, or the texts of its own view. */
    private static String toastText(android.widget.Toast toast) {
        List<String> shown = new ArrayList<>();
        if (toast.getView() != null) {
            collect(toast.getView(), shown);
        }
        return shown.isEmpty() ? ShadowToast.getTextOfLatestToast() : String.join(" ", shown);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof android.widget.CompoundButton) {
            texts.add(((android.widget.CompoundButton) view).isChecked() ? "(on)" : "(off)");
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null) {
            texts.add("(page) " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastEvaluatedJavascript() != null) {
            texts.add("(page script) " + shadowOf((WebView) view).getLastEvaluatedJavascript());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void screenshot(View root, String file) throws Exception {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot saved to " + file);
    }
}
