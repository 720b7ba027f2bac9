package com.evdanor.ixdelin;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanor.ixdelin.backend.BackendServer;
import com.evdanor.ixdelin.repository.interceptor.HttpClientProvider;
import com.ixdelin.util.AuthUtils;
import com.ixdelin.util.ConfigPrefs;
import com.evdanor.ixdelin.service.RecivePushMsgService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.moquette.broker.Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as the box does, for the tests and the launcher (AppRun): the backend stand-in and an in-process
 * MQTT broker, the JVM's proxy pointed at the stand-in, host settings through Robolectric's shadows (free storage,
 * network), the activities and services the app starts, remote keys, and what is on screen.
 */
public class AppHarness {
    /** The JVM's proxy: whatever server the current harness runs (OkHttp keeps the selector it was built with). */
    private static volatile BackendServer current;
    /** Each address the JVM's HTTP calls went to, scheme://host:port/ (OkHttp asks the selector once a call). */
    private static final List<String> CALLS = new CopyOnWriteArrayList<>();
    /**
     * Set as the JVM default in the constructor. It answers from whichever server is current, so a
     * client built during an earlier harness still reaches the newest one.
     */
    private static final ProxySelector PROXY = new ProxySelector() {
        @Override
        public List<java.net.Proxy> select(URI uri) {
            BackendServer s = current;
            if (s == null) {   // between runs: a closed local port, as surefire's http.proxyPort
                return Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new InetSocketAddress("127.0.0.1", 9)));
            }
            if (uri.getScheme().equals("socket") && s.proxySelector().select(URI.create("http://" + uri.getHost() + "/"))
                    .get(0).type() != java.net.Proxy.Type.DIRECT) {   // a plain socket to a server (Apache HttpClient): SOCKS relay
                return Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", relay(s))));
            }
            if (uri.getScheme().startsWith("http")) {
                CALLS.add(uri.getScheme() + "://" + uri.getHost() + (uri.getPort() < 0 ? "" : ":" + uri.getPort()) + "/");
            }
            return s.proxySelector().select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress sa, IOException e) {
        }
    };

    private static ServerSocket relay;
    private static BackendServer relayed;

    /**
     * A SOCKS5 relay to the stand-in, for the app's plain sockets (its Apache HttpClient takes no HTTP proxy): a
     * connection to any server becomes a connection to the stand-in, which reads the request's path.
     */
    private static synchronized int relay(BackendServer s) {
        // The relay is made once and outlives harnesses. Each call points it at the given server,
        // and connections read relayed when they open, so they follow the newest one.
        if (relay == null || relay.isClosed()) {
            try {
                // Port 0 takes any free port. The relay listens on loopback only, with a backlog
                // of 50.
                relay = new ServerSocket(0, 50, java.net.InetAddress.getByName("127.0.0.1"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ServerSocket listening = relay;
            Thread t = new Thread(() -> {
                // Once the socket is closed, accept throws and the loop ends.
                while (!listening.isClosed()) {
                    try {
                        java.net.Socket c = listening.accept();
                        // Each connection gets its own thread, so a connection held open never
                        // delays the next accept.
                        new Thread(() -> socks(c)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "socks-relay");
            // Daemon threads, so the relay never keeps the JVM alive.
            t.setDaemon(true);
            t.start();
        }
        relayed = s;
        return relay.getLocalPort();
    }

    private static void socks(java.net.Socket c) {
        try (java.net.Socket client = c; java.net.Socket server = new java.net.Socket("127.0.0.1", relayed.port())) {
            java.io.DataInputStream in = new java.io.DataInputStream(client.getInputStream());
            java.io.OutputStream out = client.getOutputStream();
            // The version byte and method count are read as one short, and the low byte is the
            // count. For example, 05 02 gives 0x0502 & 0xff = 2 method bytes to skip.
            in.readFully(new byte[in.readUnsignedShort() & 0xff]);   // version 5, the methods offered
            out.write(new byte[]{5, 0});   // no authentication
            byte[] head = new byte[4];   // version, CONNECT, reserved, address type
            in.readFully(head);
            // The requested destination is read and dropped. Type 1 is 4 bytes, type 4 is 16, and
            // a name is a length byte and that many bytes, plus 2 for the port: an 11-byte name
            // skips 13.
            in.readFully(new byte[(head[3] == 1 ? 4 : head[3] == 4 ? 16 : in.readUnsignedByte()) + 2]);
            out.write(new byte[]{5, 0, 0, 1, 127, 0, 0, 1, 0, 0});
            Thread up = new Thread(() -> pipe(client, server));
            up.setDaemon(true);
            up.start();
            // Client-to-server copying runs on its own thread. This thread copies the answer back,
            // and its return closes both sockets.
            pipe(server, client);
        } catch (IOException ignored) {
        }
    }

    private static void pipe(java.net.Socket from, java.net.Socket to) {
        try {
            byte[] buf = new byte[8192];
            // The copy stops at end of stream (-1).
            for (int n; (n = from.getInputStream().read(buf)) > 0; ) {
                to.getOutputStream().write(buf, 0, n);
            }
            // Only this direction is half-closed, so the peer sees the end while the reverse copy
            // goes on.
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }

    /** The app's restart (AppRestarter ends the process with System.exit) becomes a new start of the launcher. */
    static class ProcessExit extends SecurityException {
        ProcessExit() {
            super("the app ended its process");
        }
    }

    /** What the app's media players were given to play, in order. */
    private static final List<DataSource> PLAYED = new CopyOnWriteArrayList<>();
    /** The intents for other apps (the installer, third-party apps), in order. */
    static final List<Intent> OUTSIDE = new CopyOnWriteArrayList<>();

    public final BackendServer server;
    private final Server broker;
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final java.util.Map<String, Service> services = new java.util.HashMap<>();
    /**
     * The first start of a service uses start id 1. Each start delivered to a running service
     * takes the next id, counted across all services of this harness.
     */
    private int serviceStarts = 1;

    public AppHarness() throws IOException {
        server = BackendServer.start();
        // current is set before the selector is installed, so the first call it routes already
        // sees this server.
        current = server;
        CALLS.clear();
        OUTSIDE.clear();
        ProxySelector.setDefault(PROXY);

        int mqttPort = freePort();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(mqttPort));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        broker = new Server();
        broker.startServer(p);
        server.publishTo(this::publish);   // the stand-in's pay messages

        JsonObject data = new JsonParser().parse(new InputStreamReader(
                BackendServer.class.getResourceAsStream("/com/evdanor/ixdelin/backend/backend-data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        ConfigPrefs.getInstance().putString(AuthUtils.KEY_DISPATCH_URL, server.epgDispatchUrl());
        // the box's two auth addresses, as the auth-address editor keeps them (ContentRepository's defaults)
        ConfigPrefs.getInstance().putString("authUrl", "http://203.0.113.11:8093/");
        ConfigPrefs.getInstance().putString("authUrlBak", "http://203.0.113.11:8094/");
        ConfigPrefs.getInstance().putString(RecivePushMsgService.KEY_BROKER_URL, "tcp://127.0.0.1:" + mqttPort);
        ConfigPrefs.getInstance().putString(com.evdanor.ixdelin.activity.MusicPlayNewActivity.KEY_LRC_URL, server.lrcUrl());

        // the box: its broadband account in the system's stbconfig provider, plenty of free storage
        // (StartActivity wants more than 400 MB), wired network up
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The provider is registered on the authority stbconfig and answers only the username
        // query.
        ShadowContentResolver.registerProviderInternal("stbconfig",
                new StbConfig(data.getAsJsonObject("box").get("account").getAsString()));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Ethernet is connected and available.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));

        // a new process: butterknife's click debouncing starts enabled (a test that ended after a click left the
        // static flag off, its re-enabling post dropped with that test's looper)
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // A renamed field fails every harness at construction instead of leaving clicks
            // debounced.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }

        // a new process: the reservation and order-reminder schedulers hold the Application they were made with
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ixdelin.util.AlarmScheduler.class, "instance", null);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.ixdelin.util.OrderReminderManager.class, "instance", null);

        // Robolectric's media player plays only sources it has media info for: a VOD stream lasts what the stand-in's
        // catalogue says, any other source is a two-hour stream
        PLAYED.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            PLAYED.add(source);
            // A source the catalogue gives no positive length lasts 2 * 3600 * 1000 = 7,200,000
            // ms. The second MediaInfo value, 0, is the preparation delay.
            int vod = server.streamMillis(ReflectionHelpers.getField(source, "dataSource"));
            return new ShadowMediaPlayer.MediaInfo(vod > 0 ? vod : 2 * 3600 * 1000, 0);
        });

        // the app's CrashHandler (set by App.onCreate) reports through AppLogger, which takes its caller 4 frames up a
        // stack that is one frame deeper on the box (ART) than here: its report thread throws and re-crashes without
        // end; app threads' crashes are printed instead
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace());
        // Every permission is granted; only exits are looked at.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement f : Thread.currentThread().getStackTrace()) {
                    // An exit is vetoed only when an app class is on the stack. The harness's own
                    // classes, nested ones included, match the pattern and are excluded by name.
                    if (f.getClassName().matches("com\\.(evdanor|ixdelin|zalronix)\\..*") && !f.getClassName().startsWith(AppHarness.class.getName())) {
                        throw new ProcessExit();   // the app ends its process: the harness's to carry out
                    }
                }
            }
        });
    }

    /** The box's stbconfig provider: name/value rows, of which the app reads "username" (the broadband account). */
    static class StbConfig extends ContentProvider {
        private final String account;

        StbConfig(String account) {
            this.account = account;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{"name", "value"});
            // Only a selection of exactly one argument, username, gets a row. Any other query gets
            // the two columns with no rows.
            if (args != null && args.length == 1 && args[0].equals("username")) {
                c.addRow(new Object[]{"username", account});
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public void stop() {
        // the app's process ends with the test; the exit guard stays, so none of its threads left running ends the test JVM
        for (ActivityController<? extends Activity> c : activities) {
            if (!c.get().isDestroyed()) {
                close(c);
            }
        }
        broker.stopServer();
        server.stop();
        // From here the proxy sends every call to the closed local port until the next harness
        // starts.
        current = null;
    }

    /** The client ids connected to the MQTT broker. */
    public List<String> mqttClients() {
        List<String> ids = new ArrayList<>();
        broker.listConnectedClients().forEach(c -> ids.add(c.getClientID()));
        return ids;
    }

    /** Publishes a message on the broker, as the backend does. */
    public void publish(String topic, String payload) {
        // Published as client backend at QoS 1 and not retained, so a client that subscribes later
        // never receives it.
        broker.internalPublish(io.netty.handler.codec.mqtt.MqttMessageBuilders.publish().topicName(topic)
                .qos(io.netty.handler.codec.mqtt.MqttQoS.AT_LEAST_ONCE).retained(false)
                .payload(io.netty.buffer.Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "backend");
    }

    /** The addresses (scheme://host:port/) of the HTTP calls made since this harness started, in order. */
    public List<String> calls() {
        // A copy, so the caller's list stays put while calls go on.
        return new ArrayList<>(CALLS);
    }

    /** The URLs the app's media players were given to play, in order (as Robolectric's DataSource). */
    public List<DataSource> played() {
        return new ArrayList<>(PLAYED);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    private static int freePort() throws IOException {
        // The port is picked by binding 0, and the socket is closed on return.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** What the box's launcher does: the manifest's launcher activity. */
    public Activity launch() {
        Intent i = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        startActivity(i);
        return foreground();
    }

    /** The start from the launcher up to the home screen with its bar loaded and focused. */
    public Activity home() {
        launch();
        // The first wait allows 60 s between posts and 120 s in all on the looper's clock. The
        // bar's text and a focused view then get 5 s and 30 s.
        if (!runUntil(() -> foreground() instanceof com.evdanor.ixdelin.activity.MainActivity, 60_000, 120_000)
                || !runUntil(() -> texts().contains("新闻") && focused() != null, 5_000, 30_000)) {
            throw new AssertionError("no home screen:\n" + screen());
        }
        return foreground();
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent intent) {
        // A singleTask activity already running takes the intent with nothing paused or stopped.
        if (toSingleTask(intent)) {
            return;
        }
        Activity top = foreground();
        if (top != null) {
            // The top is paused and loses window focus before the new activity is set up.
            controllerOf(top).windowFocusChanged(false).pause();
        }
        for (ActivityController<? extends Activity> c : activities) {   // under a translucent one they stay started, as on the box
            // Activities already stopped are left as they are.
            if (!translucent(intent) && !ReflectionHelpers.<Boolean>getField(c.get(), "mStopped")) {
                c.stop();
            }
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume. It becomes the last in
            // the list, which is the top.
            activities.add(Robolectric.buildActivity(c, intent).setup().windowFocusChanged(true));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the activity the intent starts has a translucent window (its theme's windowIsTranslucent). */
    private static boolean translucent(Intent intent) {
        try {
            Resources.Theme theme = app().getResources().newTheme();
            // getThemeResource falls back to the application's theme when the activity sets none.
            // A component the package manager doesn't know counts as opaque.
            theme.applyStyle(app().getPackageManager().getActivityInfo(intent.getComponent(), 0).getThemeResource(), true);
            return theme.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A singleTask activity already started takes the intent (onNewIntent); those above it close. */
    private boolean toSingleTask(Intent intent) {
        try {
            if (app().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        for (int i = 0; i < activities.size(); i++) {
            Activity a = activities.get(i).get();
            // The first live match from the bottom wins. Those above it are only finished here,
            // and settle() closes them.
            if (a.getClass().getName().equals(intent.getComponent().getClassName()) && !a.isFinishing() && !a.isDestroyed()) {
                for (int j = i + 1; j < activities.size(); j++) {
                    activities.get(j).get().finish();
                }
                activities.get(i).newIntent(intent);
                return true;
            }
        }
        return false;
    }

    /** Names the app's own component an intent goes to; an intent for another app is only reported. */
    private static boolean resolve(Intent i, ResolveInfo r) {
        // An intent without a component is given one only when it resolves to an activity or
        // service of this app.
        if (i.getComponent() == null && r != null) {
            ComponentInfo c = r.activityInfo != null ? r.activityInfo : r.serviceInfo;
            if (c != null && c.packageName.equals(app().getPackageName())) {
                i.setComponent(new ComponentName(c.packageName, c.name));
            }
        }
        if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app().getPackageName())) {
            System.err.println("no component of this app takes it, left alone: " + i);
            OUTSIDE.add(i);
            return false;
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent intent) {
        try {
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // One instance is kept per service class, keyed by class name.
            Service running = services.get(c.getName());   // a started service takes the next start itself
            // A service that stopped itself is built anew on its next start.
            if (running != null && !shadowOf(running).isStoppedBySelf()) {
                running.onStartCommand(intent, 0, ++serviceStarts);
                return;
            }
            Service s = Robolectric.buildService(c, intent).create().startCommand(0, 1).get();
            services.put(c.getName(), s);
            IBinder binder;   // what a later bindService to it gets (a service that binds none may throw)
            try {
                binder = s.onBind(intent);
            } catch (UnsupportedOperationException e) {
                binder = null;
            }
            if (binder != null) {
                // Registered so that a later bindService to that component gets this binder.
                shadowOf((android.app.Application) app()).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes an activity; its window is off the screen first, so the views torn down hand focus to none. */
    private static void close(ActivityController<? extends Activity> c) {
        c.pause().stop();
        ((ViewGroup) c.get().getWindow().getDecorView()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        c.destroy();
    }

    private ActivityController<? extends Activity> controllerOf(Activity a) {
        for (ActivityController<? extends Activity> c : activities) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new IllegalStateException(a + " not started here");
    }

    /** The activity on top that is not finishing, or null. */
    public Activity foreground() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return a;
            }
        }
        return null;
    }

    /** Carries out what the app asked for: activities and services started, finished activities closed. */
    private boolean settle() {
        boolean changed = false;
        Intent i;
        // Each queue is drained until empty, including intents queued by the starts made here.
        // Activities started during setup may queue services that only the next call picks up.
        while ((i = shadowOf((android.app.Application) app()).getNextStartedService()) != null) {
            if (resolve(i, app().getPackageManager().resolveService(i, 0))) {
                startService(i);
                changed = true;
            }
        }
        while ((i = shadowOf((android.app.Application) app()).getNextStartedActivity()) != null) {
            if (resolve(i, app().getPackageManager().resolveActivity(i, 0))) {
                startActivity(i);
                changed = true;
            }
        }
        boolean topClosed = false;
        Activity top = null;
        // The loop walks a copy, because finished controllers are removed from the list.
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {   // finished ones close
            Activity a = c.get();
            if (a.isFinishing() && !a.isDestroyed()) {
                topClosed |= c == activities.get(activities.size() - 1);
                // Only an activity that was last in the list when checked counts as the top. Its
                // result is the one delivered.
                top = c == activities.get(activities.size() - 1) ? a : top;
                close(c);
                activities.remove(c);
                changed = true;
            }
        }
        Activity now = foreground();
        if (topClosed && now != null) {   // the one below comes back, with the result if it asked for one
            // An activity below a translucent one was never stopped, so only a stopped one
            // restarts.
            if (ReflectionHelpers.<Boolean>getField(now, "mStopped")) {
                controllerOf(now).restart().start();
            }
            result(now, top);
            controllerOf(now).resume().windowFocusChanged(true);
        }
        return changed;
    }

    /** The result a closed activity set goes to the one it came back to, if that started it for a result. */
    private static void result(Activity to, Activity closed) {
        // Intents are compared by FilterComparison: action, data, type, component and categories,
        // not extras.
        Object started = ((java.util.Map<?, ?>) ReflectionHelpers.getField(shadowOf(org.robolectric.shadows.ShadowInstrumentation
                .getInstrumentation()), "intentRequestCodeMap")).get(new Intent.FilterComparison(closed.getIntent()));
        // A plain startActivity records request code -1, so only a start for a result gets one.
        if (started != null && (int) ReflectionHelpers.getField(started, "requestCode") >= 0) {
            shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        }
    }

    /**
     * Lets the app run: the main looper's posts and the requests in flight, moving the looper's clock on to each
     * delayed post, until the condition holds, or the next post is more than gapMillis away, or maxMillis have passed
     * on the looper's clock. Returns whether the condition holds.
     */
    public boolean runUntil(BooleanSupplier done, long gapMillis, long maxMillis) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The limit runs on the looper's clock. The quiet wait below runs on wall-clock time,
        // since background threads run in real time.
        long end = SystemClock.uptimeMillis() + maxMillis;
        long quietSince = System.currentTimeMillis();
        while (true) {
            boolean changed = true;
            try {
                looper.idle();
                changed = settle();   // an activity that comes back runs the looper's posts too
            } catch (RuntimeException e) {
                // A process exit restarts the launcher and the loop goes on, with changed still
                // true. Any other exception is rethrown.
                exited(e);
            }
            if (done.getAsBoolean()) {
                return true;
            }
            // Any change, due post or running OkHttp call resets the quiet wait without moving the
            // clock on.
            if (changed || !looper.isIdle() || HttpClientProvider.getClient().dispatcher().runningCallsCount() > 0) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            // background threads (requests, Rx io, the probe, MQTT) post back to the main looper: wait for them a
            // little, longer when nothing at all is due on the looper
            long next = looper.getNextScheduledTaskTime().toMillis();
            long quiet = System.currentTimeMillis() - quietSince;
            // next is 0 when nothing is scheduled. Then the wait is 2000 ms of quiet, otherwise
            // 200 ms.
            if (quiet < (next == 0 ? 2000 : 200)) {
                sleep(20);
                continue;
            }
            long now = SystemClock.uptimeMillis();
            // With now = 10,000, next = 12,500 and gapMillis = 1000, the run ends, since 2,500 >
            // 1,000.
            if (next == 0 || next > end || next - now > gapMillis) {
                return done.getAsBoolean();
            }
            try {
                // A post already due gives a zero step rather than a negative one.
                looper.idleFor(Duration.ofMillis(Math.max(0, next - now)));
            } catch (RuntimeException e) {
                exited(e);
            }
            quietSince = System.currentTimeMillis();
        }
    }

    /** Runs until the next post is more than gapMillis away (or maxMillis have passed). */
    public void runUntilIdle(long gapMillis, long maxMillis) {
        // The condition is never true, so the result is always false and is dropped.
        runUntil(() -> false, gapMillis, maxMillis);
    }

    /** A process exit (the app's restart) starts the launcher anew; any other failure goes on up. */
    private void exited(RuntimeException e) {
        // A ProcessExit thrown inside a post may arrive as the cause of a wrapping exception, so
        // the whole cause chain is searched.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof ProcessExit) {
                restartProcess();
                return;
            }
        }
        throw e;
    }

    /** AppRestarter asked the alarm manager to start the launcher and ended the process: the launcher starts anew. */
    private void restartProcess() {
        for (ActivityController<? extends Activity> c : activities) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        activities.clear();
        launch();
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // The interrupt flag is restored for the caller to see.
            Thread.currentThread().interrupt();
        }
    }

    /** The dialog on top of the foreground activity, if one shows. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            // A showing dialog counts when it has no owner or its owner is the foreground
            // activity. The newest shown dialog is checked first.
            if (d.isShowing() && d.getOwnerActivity() == null || d.isShowing() && d.getOwnerActivity() == foreground()) {
                return d;
            }
        }
        return null;
    }

    /** A remote key: up down left right ok back menu 0..9, or "text ..." typed into the focused field. */
    public void key(String line) {
        line = line.trim();
        if (line.startsWith("text ")) {
            View f = focused();
            // Text for a field that isn't an EditText, or with nothing focused, is dropped.
            if (f instanceof EditText) {
                ((EditText) f).setText(line.substring(5));
                ((EditText) f).setSelection(((EditText) f).length());   // typing leaves the cursor at the end
            }
            return;
        }
        // An unknown key name throws before any event is sent.
        int code = keyCode(line);
        Dialog d = dialog();
        drawn(d != null ? d.getWindow() : foreground() != null ? foreground().getWindow() : null);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            KeyEvent e = new KeyEvent(t, t, action, code, 0);
            // The window is looked up again for the up event, since the down may have changed the
            // activity. The dialog is the one found before the key.
            Window w = d != null ? d.getWindow() : foreground() != null ? foreground().getWindow() : null;
            boolean handled = d != null ? d.dispatchKeyEvent(e) : w != null && foreground().dispatchKeyEvent(e);
            // Focus moves only on a down event that nobody handled.
            if (!handled && w != null && action == KeyEvent.ACTION_DOWN) {
                moveFocus(w, code);
            }
        }
    }

    /** Keys pressed in turn, the app settling after each. */
    public void keys(String... keys) {
        for (String k : keys) {
            key(k);
            // After each key the app gets gaps of up to 1 s between posts and 10 s in all.
            runUntilIdle(1000, 10_000);
        }
    }

    /** The screen as the box shows it before a key: the window drawn (views such as MyRecyclerView note their focused child while drawing). */
    private static void drawn(Window w) {
        if (w != null) {
            View v = w.getDecorView();
            android.graphics.Picture p = new android.graphics.Picture();
            // Recorded at least 1×1, so a window not yet laid out still draws.
            v.draw(p.beginRecording(Math.max(1, v.getWidth()), Math.max(1, v.getHeight())));
            p.endRecording();
        }
    }

    /** What the window's input stage does with an arrow key that no view took: focus moves that way. */
    private static void moveFocus(Window w, int code) {
        int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN
                : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
        View focused = w.getDecorView().findFocus();
        if (direction == 0) {
            return;
        }
        if (focused == null) {
            // With nothing focused, an arrow restores the default focus instead of searching.
            w.getDecorView().restoreDefaultFocus();
            return;
        }
        View next = focused.focusSearch(direction);
        if (next != null && next != focused) {
            next.requestFocus(direction);
        }
    }

    static int keyCode(String name) {
        switch (name) {
            case "up": return KeyEvent.KEYCODE_DPAD_UP;
            case "down": return KeyEvent.KEYCODE_DPAD_DOWN;
            case "left": return KeyEvent.KEYCODE_DPAD_LEFT;
            case "right": return KeyEvent.KEYCODE_DPAD_RIGHT;
            case "ok": return KeyEvent.KEYCODE_DPAD_CENTER;
            case "back": return KeyEvent.KEYCODE_BACK;
            case "menu": return KeyEvent.KEYCODE_MENU;
            default:
                if (name.length() == 1 && Character.isDigit(name.charAt(0))) {
                    // Key codes 0 to 9 are consecutive, so "7" gives KEYCODE_0 + 7 = 14, which is
                    // KEYCODE_7.
                    return KeyEvent.KEYCODE_0 + (name.charAt(0) - '0');
                }
                throw new IllegalArgumentException("unknown key: " + name);
        }
    }

    public View focused() {
        Dialog d = dialog();
        if (d != null) {
            // A dialog's focus comes before the activity's.
            return d.getWindow().getDecorView().findFocus();
        }
        Activity a = foreground();
        return a == null ? null : a.getWindow().getDecorView().findFocus();
    }

    /** Foreground activity, focused view and the texts on screen (the dialog's after the activity's). */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = foreground();
        sb.append("activity: ").append(a == null ? "-" : a.getClass().getSimpleName()).append('\n');
        sb.append("focus: ").append(describe(focused())).append('\n');
        List<String> texts = new ArrayList<>();
        if (a != null) {
            texts(a.getWindow().getDecorView(), texts);
        }
        Dialog d = dialog();
        if (d != null) {
            texts.add("[dialog]");
            texts(d.getWindow().getDecorView(), texts);
        }
        sb.append("texts: ").append(String.join(" | ", texts)).append('\n');
        return sb.toString();
    }

    public List<String> texts() {
        // Only the activity's window is read, never a dialog's.
        List<String> texts = new ArrayList<>();
        if (foreground() != null) {
            texts(foreground().getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void texts(View v, List<String> out) {
        // A view that isn't visible is skipped along with all its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                // Blank texts are dropped; others are trimmed, with line breaks turned into
                // spaces.
                out.add(t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), out);
            }
        }
    }

    private static String describe(View v) {
        if (v == null) {
            return "-";
        }
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                // An id with no resource entry throws, and then no id is shown.
                id = v.getResources().getResourceEntryName(v.getId()) + " ";
            } catch (Exception ignored) {
            }
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        return id + v.getClass().getSimpleName() + text;
    }
}
