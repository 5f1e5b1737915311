package com.zenrifen.start;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import stubs.bank.BankServer;
import stubs.device.AndroidKeyStoreStandIn;
import stubs.device.PdfRendererStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the host's part only. It starts the bank-server replacement on loopback, boots
 * the app under Robolectric from the manifest's application and launcher activity, plays the
 * activity manager (starts, finishes and results), and runs steps from a file (first argument) or
 * standard input, printing the texts on screen after each (the top activity's windows only):
 *   tap TEXT|ID   nth N TEXT|ID   swipe TEXT|ID left|right|up|down   type ID TEXT   back   wait MS   allow   deny
 *   shot FILE.png   texts
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h780dp-port-xxhdpi", shadows = {PdfRendererStandIn.class, PdfRendererStandIn.Page.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The PATH an Android phone's processes see; the app's own shell checks run against it. */
    private static final String PHONE_PATH = "/sbin:/system/sbin:/system/bin:/system/xbin:/odm/bin:/vendor/bin:/vendor/xbin";

    public static void main(String[] args) throws Exception {
        // Robolectric closes a file descriptor (a picked file's, a PDF's) through java.io internals: it needs them open.
        if (!PHONE_PATH.equals(System.getenv("PATH")) || !Object.class.getModule().isOpen("java.io", StartApp.class.getModule())) {
            System.exit(relaunch(args));
        }
        // A property, not a field: Robolectric loads this class again in its sandbox.
        if (args.length > 0) System.setProperty("zenrifen.steps", args[0]);
        System.setProperty("zenrifen.baseUrl", BankServer.start());
        AndroidKeyStoreStandIn.install();
        int failures = 0;
        for (Failure failure : JUnitCore.runClasses(StartApp.class).getFailures()) {
            System.out.println(failure.getTrace());
            failures++;
        }
        BankServer.stop();
        System.exit(failures == 0 ? 0 : 1);
    }

    /** Runs this class again in a JVM whose environment is a phone's (its PATH), with java.io open to Robolectric. */
    private static int relaunch(String[] args) throws Exception {
        StringBuilder classPath = new StringBuilder(System.getProperty("java.class.path"));
        if (Thread.currentThread().getContextClassLoader() instanceof URLClassLoader) {
            for (URL url : ((URLClassLoader) Thread.currentThread().getContextClassLoader()).getURLs()) {
                classPath.append(File.pathSeparator).append(new File(url.toURI()).getPath());
            }
        }
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + "/bin/java", "-Xmx3g", "--add-opens=java.base/java.io=ALL-UNNAMED",
                "-cp", classPath.toString()));
        System.getProperties().stringPropertyNames().stream().filter(n -> n.startsWith("robolectric."))
                .forEach(n -> command.add("-D" + n + "=" + System.getProperty(n)));
        command.add(StartApp.class.getName());
        command.addAll(List.of(args));
        ProcessBuilder builder = new ProcessBuilder(command).inheritIO();
        builder.environment().put("PATH", PHONE_PATH);
        return builder.start().waitFor();
    }

    /** One activity on the host's stack, with who started it for a result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity caller;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    private ShadowActivity.PermissionsRequest answered;
    /** The app's last request to another app for content, and the activity that made it. */
    private ShadowActivity.IntentForResult askedFor;
    private Activity askedBy;

    @Test
    public void run() throws Exception {
        presentPhone();
        Application app = RuntimeEnvironment.getApplication();
        // Android starts the manifest's content providers with the app (FirebaseApp starts in one); Robolectric does not.
        for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launcher.getComponent().getClassName());
        launch(launcher, -1, null);
        settle(3000);
        printScreen();
        String steps = System.getProperty("zenrifen.steps");
        BufferedReader in = new BufferedReader(steps != null ? new FileReader(steps) : new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            step(line);
            settle(1500);
            printScreen();
        }
    }

    /** A production phone: release build fields, a cellular connection. */
    private void presentPhone() {
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("SM-S911B");
        ShadowBuild.setDevice("dm1q");
        ShadowBuild.setProduct("dm1qxxx");
        ShadowBuild.setBoard("kalama");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setId("UP1A.231005.007");
        ShadowBuild.setFingerprint("samsung/dm1qxxx/dm1q:14/UP1A.231005.007/S911BXXS3BWK5:user/release-keys");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setType("user");
        ShadowBuild.setDebuggable(false);
        ShadowBuild.setRadioVersion("S911BXXS3BWK5");
        // Android grants this install-time permission that the manifest asks for; Robolectric does not.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.HIDE_OVERLAY_WINDOWS");
        connect(false);
    }

    /** The phone's connection: Wi-Fi or cellular. */
    private static NetworkCapabilities connect(boolean wifi) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(wifi ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The capabilities of the network now active (the network info picks it).
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return caps;
    }

    /** Switches the connection as the phone does: its network callbacks and the CONNECTIVITY_ACTION broadcast. */
    @SuppressWarnings("deprecation")
    private static void wifi(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = connect(on);
        app.getSystemService(android.net.wifi.WifiManager.class).setWifiEnabled(on);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(cm).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, cm.getActiveNetworkInfo()));
        System.out.println("[wifi " + (on ? "on" : "off") + "]");
    }

    private void step(String line) throws Exception {
        String[] words = line.split("\\s+", 3);
        Activity top = stack.isEmpty() ? null : top();
        // A frame is drawn, as the phone draws its screen: what moves on at a drawing pass (a pager's page) has moved.
        View decor = top == null ? null : top.getWindow().getDecorView();
        if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0) screen();
        switch (words[0]) {
            case "tap": {
                String key = line.substring(4).trim();
                StatusBarNotification posted = onScreen(key) == null ? posted(key) : null;
                if (posted != null) open(posted); else tap(find(key));
                break;
            }
            case "nth": tap(nth(Integer.parseInt(words[1]), words[2])); break;
            case "type": {
                // "type N ID TEXT": the Nth of several fields named ID, top to bottom.
                int n = words.length > 2 && words[1].matches("\\d+") ? Integer.parseInt(words[1]) : 0;
                if (n > 0) words = ("type " + words[2]).split("\\s+", 3);
                View field = n > 0 ? nth(n, words[1]) : find(words[1]);
                if (!(field instanceof EditText)) throw new IllegalArgumentException("no text field " + words[1]);
                field.requestFocus();
                ((EditText) field).setText(words.length > 2 ? words[2] : "");
                break;
            }
            case "swipe": {
                int last = line.lastIndexOf(' ');
                swipe(find(line.substring(6, Math.max(6, last)).trim()), line.substring(last + 1));
                break;
            }
            case "back": back(); break;
            case "wait": settle(Long.parseLong(words[1])); break;
            case "allow": case "deny": answerPermissions(top, words[0].equals("allow")); break;
            case "shot": shot(words[1]); break;
            case "pick": pick(new File(line.substring(5).trim())); break;
            case "scan": scan(find(words[1]), words[2]); break;
            case "push": push(line.substring(4).trim()); break;
            case "open": open(line.substring(5).trim()); break;
            case "shortcut": shortcut(words[1]); break;
            case "wifi": wifi(words[1].equals("on")); break;
            case "install": install(words[1]); break;
            case "launch": launchFromIcon(); break;
            case "texts": break;
            default: System.out.println("steps: tap TEXT|ID, nth N TEXT|ID, swipe TEXT|ID left|right|up|down, type ID TEXT, back, wait MS,"
                    + " allow, deny, pick FILE, scan ID AMOUNT, push KEY=VALUE..., open URI, shortcut ID, launch, wifi on|off, install PACKAGE, shot FILE, texts");
        }
    }

    /** Runs the main looper and the host's activity duties until MS ms of wall time have passed. */
    private void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        // A start or finish the step asked for is the activity manager's first duty: a finishing screen is paused and
        // stopped before a server's answer reaches it (on a phone the answer takes longer than the switch).
        manageActivities();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            manageActivities();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end && !stack.isEmpty());
        ShadowLooper.idleMainLooper();
    }

    private Activity top() {
        return stack.get(stack.size() - 1).activity();
    }

    private void launch(Intent intent, int requestCode, Activity caller) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + intent.getComponent(), e);
        }
        int flags = intent.getFlags(), mode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            // not in the manifest: Android would refuse it; the host starts it as a standard activity
        }
        boolean singleTop = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE;
        int found = -1;
        for (int i = stack.size() - 1; i >= 0 && found < 0; i--) if (stack.get(i).activity().getClass() == type) found = i;
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            // A new task in place of the app's one.
            for (Entry e : stack) e.activity().finish();
            removeFinished(false);
        } else if (found >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK
                || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE)) {
            // Everything above it closes; it takes the intent itself where it is single-top, else it closes too.
            for (int i = found + (singleTop ? 1 : 0); i < stack.size(); i++) stack.get(i).activity().finish();
            removeFinished(false);
            if (singleTop) {
                newIntent(stack.get(stack.size() - 1), intent);
                return;
            }
        } else if (singleTop && found == stack.size() - 1) {
            newIntent(stack.get(found), intent);
            return;
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // A NEW_TASK start from the app or a link from another app joins the app's task where it is open (the task its
        // affinity names) and lands on top of it: it is not the task's root.
        if (!stack.isEmpty() && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0
                && (caller != null || intent.hasCategory(Intent.CATEGORY_BROWSABLE))) shadowOf(controller.get()).setIsTaskRoot(false);
        controller.setup();
        stack.add(new Entry(controller, intent, requestCode, caller));
        System.out.println("[opened " + type.getSimpleName() + "]");
    }

    /** Android hands an intent to an activity that stays: paused first, then onNewIntent, then resumed. */
    private void newIntent(Entry entry, Intent intent) {
        Lifecycle.State state = ((LifecycleOwner) entry.activity()).getLifecycle().getCurrentState();
        if (state.isAtLeast(Lifecycle.State.RESUMED)) entry.controller.pause();
        entry.controller.newIntent(intent);
        if (state.isAtLeast(Lifecycle.State.RESUMED)) entry.controller.resume();
        else if (!state.isAtLeast(Lifecycle.State.STARTED)) entry.controller.restart().resume();
        System.out.println("[new intent to " + entry.activity().getClass().getSimpleName() + "]");
    }

    /** Starts what the app asked to start and removes what it finished, giving results back. */
    private void manageActivities() {
        // Robolectric hands back the last start first; Android starts them in the order they were made.
        List<ShadowActivity.IntentForResult> starts = new ArrayList<>();
        for (ShadowActivity.IntentForResult last; !stack.isEmpty() && (last = shadowOf(top()).getNextStartedActivityForResult()) != null; ) starts.add(0, last);
        Activity caller = stack.isEmpty() ? null : top();
        for (ShadowActivity.IntentForResult next : starts) {
            Intent intent = next.intent;
            if (intent.getComponent() == null && ownActivity(intent) != null) {
                intent = new Intent(intent).setComponent(ownActivity(intent));
            }
            if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(caller.getPackageName())) {
                System.out.println("[asked another app for " + intent + "]");
                String action = String.valueOf(intent.getAction());
                if (action.equals(Intent.ACTION_PICK) || action.equals(Intent.ACTION_GET_CONTENT) || action.equals(Intent.ACTION_OPEN_DOCUMENT)) {
                    askedFor = next;
                    askedBy = caller;
                }
                continue;
            }
            launch(intent, next.requestCode, caller);
        }
        removeFinished(true);
    }

    /** Closes the finished activities; a result goes to its caller under the caller's own request code when
     * the caller comes back on top (between its onStart and onResume, as Android does), if RESUME. */
    private void removeFinished(boolean resume) {
        List<Entry> results = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.activity();
            if (!activity.isFinishing()) continue;
            // Only the steps it has not been through yet: Android pauses and stops an activity once.
            Lifecycle.State state = ((LifecycleOwner) activity).getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) entry.controller.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) entry.controller.stop();
            entry.controller.destroy();
            stack.remove(i);
            System.out.println("[closed " + activity.getClass().getSimpleName() + "]");
            if (entry.requestCode >= 0 && entry.caller != null) results.add(0, entry);
        }
        if (stack.isEmpty()) return;
        Entry top = stack.get(stack.size() - 1);
        boolean restart = resume && !((LifecycleOwner) top.activity()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        if (restart) top.controller.restart();
        for (Entry entry : results) {
            if (stack.stream().noneMatch(e -> e.activity() == entry.caller)) continue;
            ShadowActivity finished = shadowOf(entry.activity());
            shadowOf(entry.caller).internalCallDispatchActivityResult(null, entry.requestCode, finished.getResultCode(), finished.getResultIntent());
        }
        if (restart) top.controller.resume();
    }

    private void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            System.out.println("[no permission was asked]");
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        if (allow) shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        answered = request;
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The top activity's windows on screen (its own, its dialogs, sheets and pop-ups), bottom first. */
    @SuppressWarnings("unchecked")
    private List<View> windows() throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = new ArrayList<>();
        if (stack.isEmpty()) return shown;
        for (View view : (List<View>) views.get(instance)) {
            Context context = view.getContext();
            while (!(context instanceof Activity) && context instanceof ContextWrapper) context = ((ContextWrapper) context).getBaseContext();
            // The activity's own window has a context of its own (DecorContext); its dialogs' and pop-ups' lead to it.
            if (view.isShown() && (context == top() || view == top().getWindow().getDecorView())) shown.add(view);
        }
        return shown;
    }

    /** Back as Android gives it: the key goes to the top activity's frontmost window (a dialog or sheet first). */
    private void back() throws Exception {
        List<View> roots = windows();
        View window = roots.get(roots.size() - 1);
        long down = SystemClock.uptimeMillis();
        window.dispatchKeyEvent(new KeyEvent(down, down, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        window.dispatchKeyEvent(new KeyEvent(down, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    private View find(String key) throws Exception {
        View match = onScreen(key);
        if (match == null) throw new IllegalArgumentException("nothing on screen shows or is named \"" + key + "\"");
        return match;
    }

    private View onScreen(String key) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View match = find(roots.get(i), key);
            if (match != null) return match;
        }
        return null;
    }

    /** The Nth (from 1, top to bottom) of the views named or showing KEY in the top window that has one. */
    private View nth(int n, String key) throws Exception {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> all = new ArrayList<>();
            collect(roots.get(i), key, all);
            if (!all.isEmpty()) return all.get(Math.min(n, all.size()) - 1);
        }
        throw new IllegalArgumentException("nothing on screen shows or is named \"" + key + "\"");
    }

    private static void collect(View view, String key, List<View> into) {
        if (!view.isShown()) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), key, into);
        }
        if (find(view, key) == view) into.add(view);
    }

    private static View find(View view, String key) {
        if (!view.isShown()) return null;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View match = find(((ViewGroup) view).getChildAt(i), key);
                if (match != null) return match;
            }
        }
        if (key.equals(idName(view))) return view;
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view.getContentDescription() != null && key.contentEquals(view.getContentDescription())) return view;
        return null;
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || (view.getId() >>> 24) == 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A finger's tap at the centre of the view's part on screen, so it reaches whatever a finger there would reach. */
    private void tap(View view) throws Exception {
        Rect shown = shownPart(view);
        touch(shown.exactCenterX(), shown.exactCenterY(), shown.exactCenterX(), shown.exactCenterY(), 0);
    }

    /** The part of the view on screen (a scroll view or the window clips the rest), in screen points. */
    private static Rect shownPart(View view) {
        Rect shown = new Rect();
        if (!view.getGlobalVisibleRect(shown)) throw new IllegalArgumentException("not on screen: scroll to it first");
        int[] screen = new int[2], window = new int[2];
        view.getLocationOnScreen(screen);
        view.getLocationInWindow(window);
        shown.offset(screen[0] - window[0], screen[1] - window[1]);
        return shown;
    }

    /** A finger's drag across the view's part on screen towards DIRECTION: down a twentieth of the way in from the near
     * edge, moved in steps to the far edge, lifted there (a slide bar's thumb, a pager's page, a list or scroll view follow it). */
    private void swipe(View view, String direction) throws Exception {
        int dx = direction.equals("right") ? 1 : direction.equals("left") ? -1 : 0;
        int dy = direction.equals("down") ? 1 : direction.equals("up") ? -1 : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe TEXT|ID left|right|up|down");
        Rect shown = shownPart(view);
        float w = shown.width(), h = shown.height(), x = shown.exactCenterX(), y = shown.exactCenterY();
        touch(x - dx * w * 0.45f, y - dy * h * 0.45f, x + dx * (w / 2f - 1), y + dy * (h / 2f - 1), 12);
    }

    /** A finger down at screen point X0,Y0, moved in MOVES steps of 16 ms to X1,Y1 (held 80 ms where it does not
     * move), and lifted, given to the top activity's window that takes a touch there. */
    private void touch(float x0, float y0, float x1, float y1, int moves) throws Exception {
        View root = windowAt(x0, y0);
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0 - at[0], y0 - at[1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
        for (int i = 1; i <= moves; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / moves - at[0], y0 + (y1 - y0) * i / moves - at[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(moves == 0 ? 80 : 16));
        event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1 - at[0], y1 - at[1], 0);
        root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The frontmost of the top activity's windows that takes a touch at screen point X,Y: the one under it,
     * or a window above that keeps all touches to itself (touch-modal, as a dialog is). */
    private View windowAt(float x, float y) throws Exception {
        List<View> roots = windows();
        int[] at = new int[2];
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            int flags = root.getLayoutParams() instanceof WindowManager.LayoutParams ? ((WindowManager.LayoutParams) root.getLayoutParams()).flags : 0;
            if ((flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0) continue;
            root.getLocationOnScreen(at);
            boolean inside = x >= at[0] && y >= at[1] && x < at[0] + root.getWidth() && y < at[1] + root.getHeight();
            // A window that takes no focus is not touch-modal either (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE).
            if (inside || (flags & (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)) == 0) return root;
        }
        throw new IllegalStateException("no window on screen");
    }

    private void printScreen() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName());
        for (View root : windows()) print(root);
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            Bundle extras = posted.getNotification().extras;
            System.out.println("  [notification] " + extras.getCharSequence(Notification.EXTRA_TITLE) + ": " + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked != null && asked != answered) System.out.println("  [asks permission: " + String.join(", ", asked.requestedPermissions) + "] (allow | deny)");
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            String id = idName(view);
            if (text.length() > 0 || hint != null) {
                System.out.println("  " + (view instanceof EditText ? "[field] " : view.isClickable() ? "[button] " : "")
                        + (text.length() > 0 ? text : "(" + hint + ")") + (id != null ? "  #" + id : ""));
            }
        } else if (view.isClickable() && idName(view) != null) {
            System.out.println("  [tappable] #" + idName(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /** The app's activity that an implicit intent resolves to through the manifest's intent filters, or null. */
    private static ComponentName ownActivity(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
            if (info.activityInfo.packageName.equals(app.getPackageName())) return new ComponentName(app.getPackageName(), info.activityInfo.name);
        }
        return null;
    }

    /** A gallery or file app's answer to the app's last request for content: FILE, picked. */
    private void pick(File file) {
        if (askedFor == null || stack.stream().noneMatch(e -> e.activity() == askedBy)) {
            System.out.println("[no app was asked for content]");
            return;
        }
        if (!file.isFile()) throw new IllegalArgumentException("no file " + file);
        // The other app's screen covered the caller; the result comes back as the caller returns.
        Entry caller = stack.stream().filter(e -> e.activity() == askedBy).findFirst().get();
        if (caller == stack.get(stack.size() - 1)) caller.controller.pause().stop().restart();
        Intent picked = new Intent().setData(Uri.fromFile(file.getAbsoluteFile())).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shadowOf(askedBy).internalCallDispatchActivityResult(null, askedFor.requestCode, Activity.RESULT_OK, picked);
        if (caller == stack.get(stack.size() - 1)) caller.controller.resume();
        System.out.println("[picked " + picked.getData() + "]");
        askedFor = null;
    }

    /** A push message delivered as the push service does: to the manifest's messaging service, off the main
     * thread, with the pairs as the message's bundle (data, and the notification's gcm.n.* keys); after "hms",
     * as Huawei's push kit does on a phone without Google's services: to its messaging service, the pairs as the data. */
    private static void push(String pairs) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean hms = pairs.startsWith("hms ");
        ResolveInfo info = app.getPackageManager().resolveService(new Intent(hms ? "com.huawei.push.action.MESSAGING_EVENT"
                : "com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (info == null) throw new IllegalStateException("no messaging service in the manifest");
        Bundle bundle = new Bundle();
        java.util.Map<String, String> data = new java.util.LinkedHashMap<>();
        java.util.regex.Matcher pair = java.util.regex.Pattern.compile("([^\\s=]+)=(\"[^\"]*\"|\\S*)").matcher(pairs);
        while (pair.find()) data.put(pair.group(1), pair.group(2).replaceAll("^\"|\"$", ""));
        bundle.putString("from", "push");
        data.forEach(bundle::putString);
        Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class)).create().get();
        Throwable[] failed = new Throwable[1];
        Thread worker = new Thread(() -> {
            try {
                if (hms) ((com.huawei.hms.push.HmsMessageService) service).onMessageReceived(new com.huawei.hms.push.RemoteMessage(data));
                else ((FirebaseMessagingService) service).onMessageReceived(new RemoteMessage(bundle));
            } catch (Throwable t) {
                failed[0] = t;
            }
        });
        worker.start();
        worker.join();
        service.onDestroy();
        if (failed[0] != null) throw new IllegalStateException(failed[0]);
        System.out.println("[pushed " + (hms ? "by HMS " + data : bundle) + "]");
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));
    }

    private static StatusBarNotification posted(String title) {
        for (StatusBarNotification posted : notifications().getActiveNotifications()) {
            if (title.contentEquals(String.valueOf(posted.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE)))) return posted;
        }
        return null;
    }

    /** A tap on a posted notification: its content intent fires; an auto-cancel one goes away. */
    private static void open(StatusBarNotification posted) throws Exception {
        Notification notification = posted.getNotification();
        if (notification.contentIntent == null) throw new IllegalStateException("the notification opens nothing");
        notification.contentIntent.send();
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(posted.getTag(), posted.getId());
        }
    }

    /** A link from another app: a VIEW intent that the manifest's intent filters give to one of the app's activities. */
    private void open(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName target = ownActivity(intent);
        if (target == null) {
            System.out.println("[no activity of the app takes " + uri + "]");
            return;
        }
        launch(intent.setComponent(target), -1, null);
    }

    /** The app's icon tapped on the launcher: the manifest's MAIN/LAUNCHER activity as the launcher starts it (a new
     * task, reset if needed); where the app's task is still open, Android only brings it to the front. The process
     * and the app's stored data stay. */
    private void launchFromIcon() {
        Application app = RuntimeEnvironment.getApplication();
        if (!stack.isEmpty()) {
            System.out.println("[the app's task comes to the front]");
            return;
        }
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED), -1, null);
    }

    /** A launcher shortcut the app published (dynamic or from its manifest), started as the launcher does. */
    private void shortcut(String id) {
        ShortcutManager manager = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class);
        List<ShortcutInfo> published = new ArrayList<>(manager.getDynamicShortcuts());
        published.addAll(manager.getManifestShortcuts());
        for (ShortcutInfo info : published) {
            if (!info.getId().equals(id)) continue;
            Intent[] intents = info.getIntents();
            intents[0].addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            for (Intent intent : intents) launch(intent, -1, null);
            return;
        }
        List<String> ids = new ArrayList<>();
        for (ShortcutInfo info : published) ids.add(info.getId());
        System.out.println("[no shortcut " + id + "; the app published " + ids + "]");
    }

    /** Another app on the phone, as the package manager lists it, with a launcher activity. */
    public static void install(String name) throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        if (name.equals("com.google.android.gms") || name.equals("com.android.vending")) googlePart(info);
        shadowOf(pm).installPackage(info);
        ComponentName main = new ComponentName(name, name + ".MainActivity");
        shadowOf(pm).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        System.out.println("[installed " + name + "]");
    }

    /**
     * Play services and the Play Store as a phone has them: system apps at the version the Play services
     * library asks for, signed with the Google certificate that library checks them against (its own
     * list), so its availability check (GoogleApiAvailability) finds them installed.
     */
    private static void googlePart(PackageInfo info) throws Exception {
        Field known = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        known.setAccessible(true);
        Method certificate = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        certificate.setAccessible(true);
        info.signatures = new Signature[] {new Signature((byte[]) certificate.invoke(((Object[]) known.get(null))[0]))};
        info.versionCode = GooglePlayServicesUtilLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
    }

    /** What is on screen: the top activity's windows, drawn. */
    private Bitmap screen() throws Exception {
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        for (View window : windows()) window.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shot(String file) throws Exception {
        Bitmap bitmap = screen();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[saved " + file + "]");
    }

    /** A shop's scanner held over the view's part of the screen: it decodes the QR code or barcode drawn there, and
     * the shop's reader hands what it read to the bank (the server in this JVM, outside the sandbox) to pay AMOUNT. */
    private void scan(View view, String amount) throws Exception {
        Rect shown = shownPart(view);
        Bitmap part = Bitmap.createBitmap(screen(), shown.left, shown.top, shown.width(), shown.height());
        int[] pixels = new int[part.getWidth() * part.getHeight()];
        part.getPixels(pixels, 0, part.getWidth(), 0, 0, part.getWidth(), part.getHeight());
        Result read;
        try {
            read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(part.getWidth(), part.getHeight(), pixels))), Map.of(DecodeHintType.TRY_HARDER, true));
        } catch (NotFoundException e) {
            System.out.println("[the scanner reads no code there]");
            return;
        }
        System.out.println("[scanned " + read.getBarcodeFormat() + ": " + read.getText() + "]");
        try {
            Object status = ClassLoader.getSystemClassLoader().loadClass(BankServer.class.getName())
                    .getMethod("shopReads", String.class, String.class).invoke(null, read.getText(), amount);
            System.out.println("[the bank takes the shop's reading: " + status + "]");
        } catch (InvocationTargetException e) {
            System.out.println("[the bank refuses the shop's reading: " + e.getCause().getMessage() + "]");
        }
    }
}
