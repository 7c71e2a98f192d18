package com.obdanor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meltatix.application.AppOnJvm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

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
 * without opening another returns to the screen that opened it, with its result. Not part of the test run: surefire runs it only when named with -Dtest=StartApp.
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
        Activity back = null;
        java.util.Deque<Activity> openers = new java.util.ArrayDeque<>();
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
                last = Robolectric.buildActivity(cls, intent).setup().get();
            }
            long end = System.currentTimeMillis() + Long.getLong("start.waitSeconds", 5L) * 1000;
            intent = null;
            while (intent == null && System.currentTimeMillis() < end) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (!input.isEmpty() && input.get(0).startsWith("!")) {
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
                System.out.println("[start] back to " + back.getClass().getName());
            } else if (intent == null && !input.isEmpty() && input.get(0).startsWith("@")) {
                intent = intentFor(app, input.remove(0).substring(1));
            }
            if (intent != null) {
                System.out.println("[start] opens " + intent.getComponent());
            }
        }
        String shot = System.getProperty("start.screenshot");
        if (shot != null && last != null) {
            screenshot(last.getWindow().getDecorView().getRootView(), shot);
        }
    }

    /**
     * An activity class name, or a route that the app's router resolves to one; a class name may
     * end in "?NAME=VALUE&..." with string extras.
     */
    private static Intent intentFor(Application app, String target) {
        String[] extras = target.split("[?&]");
        if (activityClass(extras[0]) != null) {
            Intent intent = new Intent().setClassName(app, extras[0]);
            for (int i = 1; i < extras.length; i++) {
                intent.putExtra(extras[i].split("=", 2)[0], extras[i].split("=", 2)[1]);
            }
            return intent;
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
     * the view showing that text; "^ID" clicks it without a touch (a view another covers). Views of the
     * screen's popups and dialogs count too.
     */
    private static boolean act(Activity activity, String action) {
        boolean click = action.startsWith("^");
        action = click ? action.substring(1) : action;
        int eq = action.indexOf('=');
        String name = eq < 0 ? action : action.substring(0, eq);
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (View root : android.view.WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.getApplicationWindowToken() == roots.get(0).getWindowToken()) {
                roots.add(root);
            }
        }
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = id != 0 ? roots.get(i).findViewById(id) : eq < 0 ? withText(roots.get(i), name) : null;
            if (view == null || !view.isShown()) {
                continue;
            }
            if (eq >= 0) {
                ((TextView) view).setText(action.substring(eq + 1));
                return true;
            }
            return click ? view.performClick() || true : tap(view);
        }
        return false;
    }

    /** Touches the middle of the view and lets go, as a finger would; false when it has no size. */
    private static boolean tap(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        view.getRootView().dispatchTouchEvent(down);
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

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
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
