package com.jj.o5wang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenledex.jj.app.MyApp;
import com.google.gson.JsonObject;
import com.jj.o5wang.server.StandInServer;
import com.taltetia.common.config.HttpConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInCameraShadow;
import standin.StandInWebViewShadow;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, as the system would: MyApp is created from the manifest, then the launcher
 * activity (or -Dstart.activity=fully.qualified.Name, with -Dstart.extras=key=value;key=i:1;key=l:2;key=b:true;key=s[]:a,b) is
 * launched; -Dstart.fragment=fully.qualified.Fragment hosts a fragment that no screen hosts in the test side's bare
 * activity (FragmentHost) instead, and -Dstart.user=name logs that user of the server stand-in in first (password
 * 123456, through the app's own login call). The app then runs: the main looper is idled for -Dstart.seconds (default
 * 8) of app time while background work finishes, the screen is drawn each second as a display would, activities
 * that the app starts are launched in turn (one started for a result hands it back when finished), and -Dstart.click=id_name,id_name taps the views with those resource ids
 * (in the screen or its dialogs) one after the other (list_id#n: that list's nth row; input_id=text types the text into
 * that input; @x/y: a touch at that point of the window in front, fractions of its width and height; back: the system's
 * back). Prints the activity on screen,
 * the texts it shows (dialogs and toasts too; a web view's URL, and the page that the server serves for it) and saves a
 * PNG of the screen under target/. The app talks to the server stand-in
 * (stubs/com/jj/o5wang/server), started on a loopback port and set in HttpConfig.
 * Run: mvn test -Dtest=StartApp [-Dstart.activity=...] (README.md).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StandInCameraShadow.class)
public class StartApp {
    private final List<Activity> launched = new ArrayList<>();
    /** Screens started for a result, each with the screen that waits for it. */
    private final java.util.Map<Activity, Activity> callers = new java.util.HashMap<>();
    private final java.util.Set<Intent.FilterComparison> forResult = new java.util.HashSet<>();

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        HttpConfig.setServer(server.url());
        // the class circle's and the wrong question's pages, at hosts that the code names, load from the stand-in too
        StandInWebViewShadow.pointHosts(server.url(), "api.classroom.example", "handler.classroom.example");
        System.out.println("[start] server stand-in on " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        AppSounds.register(app);
        System.out.println("[start] application " + app.getClass().getName() + " (" + app.getPackageName() + ")");
        // permissions that the user has allowed (the host has no system dialog to allow them in)
        for (String p : System.getProperty("start.grant", "").split(",")) if (!p.isBlank()) shadowOf(app).grantPermissions(p.trim());
        String user = System.getProperty("start.user", "");
        if (!user.isEmpty()) {
            System.out.println("[start] log in " + user + ": " + LoginAs.login(user));
            // the other version's screens read the login from MyApp, where that version's own login puts it
            MyApp.hasLogin = true;
            for (JsonObject u : server.store().users) {
                if (user.equals(u.get("username").getAsString())) MyApp.UID = u.get("uid").getAsString();
            }
        }
        Intent intent;
        String name = System.getProperty("start.activity", "");
        String fragment = System.getProperty("start.fragment", "");
        if (!fragment.isEmpty()) {
            intent = new Intent(app, FragmentHost.class).putExtra(FragmentHost.FRAGMENT, fragment);
        } else if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        putExtras(intent, System.getProperty("start.extras", ""));
        launch(intent);
        long seconds = Long.getLong("start.seconds", 8);
        run(seconds);
        for (String id : System.getProperty("start.click", "").split(",")) {
            if (id.isBlank()) continue;
            if (id.trim().equals("back")) {
                // the system's back, on the screen in front
                System.out.println("[start] back");
                top().onBackPressed();
                run(seconds);
                continue;
            }
            if (id.trim().startsWith("@")) {
                // @x/y touches the window in front at that point (fractions of its width and height), as a finger
                // does: the view that shows there takes it (an overlay that covers the screen, too)
                String[] xy = id.trim().substring(1).split("/");
                View root = roots().get(roots().size() - 1);
                System.out.println("[start] touch " + id);
                touch(root, Float.parseFloat(xy[0]) * root.getWidth(), Float.parseFloat(xy[1]) * root.getHeight());
                run(seconds);
                continue;
            }
            if (id.trim().split("[?=]", 2)[0].contains(".")) {
                // a screen that no screen of the app starts, opened after the clicks before it (the store keeps them),
                // Activity?key=value;key=value with those extras, as start.extras gives them; a fragment in FragmentHost
                String[] screen = id.trim().split("\\?", 2);
                Intent next = androidx.fragment.app.Fragment.class.isAssignableFrom(Class.forName(screen[0]))
                        ? new Intent(app, FragmentHost.class).putExtra(FragmentHost.FRAGMENT, screen[0])
                        : new Intent().setComponent(new ComponentName(app, screen[0]));
                if (screen.length > 1) putExtras(next, screen[1]);
                launch(next);
                run(seconds);
                continue;
            }
            if (id.contains("=")) {
                // input_id=text types the text into that input, as a user types it
                String[] typed = id.trim().split("=", 2);
                View input = find(typed[0]);
                System.out.println("[start] type " + id + (input instanceof TextView ? "" : ": no such input on screen"));
                if (input instanceof TextView) ((TextView) input).setText(typed[1]);
                run(seconds);
                continue;
            }
            // list_id#n taps that list's nth row, as a user taps it
            String[] row = id.trim().split("#");
            View v = find(row[0]);
            if (v instanceof ViewGroup && row.length > 1) v = ((ViewGroup) v).getChildAt(Integer.parseInt(row[1]));
            System.out.println("[start] click " + id + (v == null ? ": no such view on screen" : ""));
            if (v != null) tap(v);
            run(seconds);
        }
        report();
    }

    /** Taps the view's middle as a finger does: a view that takes no taps leaves it to the one around it that does. */
    private void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        touch(v, v.getWidth() / 2f, v.getHeight() / 2f);
    }

    private void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void putExtras(Intent intent, String spec) {
        for (String kv : spec.split(";")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String k = kv.substring(0, eq), v = kv.substring(eq + 1);
            if (v.startsWith("i:")) intent.putExtra(k, Integer.parseInt(v.substring(2)));
            else if (v.startsWith("l:")) intent.putExtra(k, Long.parseLong(v.substring(2)));
            else if (v.startsWith("b:")) intent.putExtra(k, Boolean.parseBoolean(v.substring(2)));
            else if (v.startsWith("u:")) intent.putExtra(k, HttpConfig.host() + v.substring(2));
            else if (v.startsWith("s[]:")) intent.putStringArrayListExtra(k, new ArrayList<>(List.of(v.substring(4).split(","))));
            else intent.putExtra(k, v);
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        ComponentName c = intent.getComponent();
        if (c == null) {
            System.out.println("[start] started, not an activity of the app: " + intent);
            return;
        }
        Class<? extends Activity> cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
        System.out.println("[start] launch " + cls.getName() + " " + intent.getExtras());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        launched.add(controller.get());
        controller.setup();
    }

    /** Lets the app run for the given app time, following the activities it starts. */
    private void run(long seconds) throws Exception {
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            if (step % 10 == 0) frame();
            // Robolectric hands the started intents out last first: they open in the order the app started them
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            org.robolectric.shadows.ShadowActivity.IntentForResult r;
            while (top() != null && (r = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                if (r.requestCode >= 0) forResult.add(new Intent.FilterComparison(r.intent));
            }
            for (Intent intent : started) {
                Activity caller = top();
                int n = launched.size();
                launch(intent);
                if (caller != null && launched.size() > n && forResult.contains(new Intent.FilterComparison(intent))) callers.put(launched.get(n), caller);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // a screen started for a result hands it, once finished, to the screen that started it, as the system does
            for (Activity a : new ArrayList<>(callers.keySet())) {
                if (!a.isFinishing()) continue;
                System.out.println("[start] result of " + a.getClass().getSimpleName() + ": " + shadowOf(a).getResultCode());
                shadowOf(callers.remove(a)).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
        }
    }

    /** Draws the screen, as a display does every frame (views that load their content when drawn go on). */
    private void frame() {
        Activity top = top();
        View decor = top == null ? null : top.getWindow().getDecorView();
        if (decor == null || decor.getWidth() <= 0 || decor.getHeight() <= 0) return;
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private Activity top() {
        for (int i = launched.size() - 1; i >= 0; i--) {
            if (!launched.get(i).isFinishing()) return launched.get(i);
        }
        return launched.isEmpty() ? null : launched.get(launched.size() - 1);
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity top = top();
        if (top != null) roots.add(top.getWindow().getDecorView());
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) roots.add(d.getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String idName) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> roots = roots();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = id == 0 ? null : roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    private void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof WebView) out.add("(web page: " + shadowOf((WebView) v).getLastLoadedUrl() + ")");
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    private void report() throws Exception {
        Activity top = top();
        System.out.println("[start] activity on screen: " + (top == null ? "none" : top.getClass().getName()));
        List<View> roots = roots();
        for (int i = 0; i < roots.size(); i++) {
            List<String> out = new ArrayList<>();
            texts(roots.get(i), out);
            System.out.println(i == 0 ? "[start] screen texts:" : "[start] dialog texts:");
            for (String t : out) System.out.println("    " + t);
            // a web page's URL is read back as the server serves it
            for (String t : out) {
                if (!t.startsWith("(web page: http")) continue;
                String url = t.substring(11, t.length() - 1);
                System.out.println("[start] served for " + url + ":\n" + new String(new URL(url).openStream().readAllBytes(), "UTF-8"));
            }
        }
        if (ShadowToast.shownToastCount() > 0) {
            System.out.println("[start] latest toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (top == null) return;
        View decor = top.getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (View dialog : roots.subList(1, roots.size())) {
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((w - dialog.getWidth()) / 2f, (h - dialog.getHeight()) / 2f);
            dialog.draw(canvas);
            canvas.restore();
        }
        File png = new File(System.getProperty("start.png", "target/start-" + top.getClass().getSimpleName() + ".png"));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[start] screenshot: " + png.getPath());
    }
}
