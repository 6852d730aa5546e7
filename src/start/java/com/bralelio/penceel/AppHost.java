/*
 * Keeps a model of the app's task: a list of activity controllers whose last entry is the top
 * screen, a list of live service controllers, and logs of intents sent outside and services
 * started. Each step runs one action, then settle repeatedly idles the main looper and calls
 * drain, which starts queued activities and services and destroys finished ones, until nothing
 * changes for a while. Intents that leave the app are only recorded, except a pick request, which
 * is held until pick answers it on the activity that asked. start must run before any step, since
 * it starts the server and sets the app's addresses and media store.
 */
package com.bralelio.penceel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.bralelio.penceel.HaramJada.AppState;
import com.bralelio.penceel.exit.services.Common;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * Does the host's part for the app under Robolectric: starts the app's server, launches the
 * launcher activity, starts each activity and service the app asks for, idles the loopers, answers
 * the gallery pick and performs the steps given in -Dsteps (click:ID[:N], pick:FILE, back,
 * offline, launch), printing each screen and writing it as a PNG under target/screens.
 * The tests drive the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    /**
     * Controllers of live activities in launch order; the last one is the top screen that top,
     * click and back act on.
     */
    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Controllers of live services, one per service class, because startService reuses a running
     * controller of the same class.
     */
    public final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** Every intent the app sent to another app, in order. */
    public final List<Intent> outside = new ArrayList<>();
    /** Every service the app started, in order. */
    public final List<Intent> started = new ArrayList<>();
    /**
     * Set by start; run and AppTest stop it when they finish.
     */
    public HttpServer server;
    /**
     * The activity that was on top when the pick was sent; it receives the result from pick.
     */
    Activity picker;
    /**
     * The pending ACTION_PICK intent, cleared once pick answers it, so each request is answered
     * only once.
     */
    Intent pickRequest;
    /**
     * Only run sets this, so steps driven by the tests print nothing and write no screens.
     */
    boolean print;
    /**
     * Count of screens written, used to number the PNG files 01, 02 and so on.
     */
    int shots;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        print = true;
        // Port and server data folder come from -Dport and -Ddata, defaulting to 8080 and
        // stubs/server/data.
        start(Integer.getInteger("port", 8080), new File(System.getProperty("data", "stubs/server/data")));
        try {
            step("launch");
            String steps = System.getProperty("steps", "").trim();
            // Steps are split on whitespace, so no step may contain spaces; an empty -Dsteps runs
            // only the launch.
            for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
                step(step);
            }
        } finally {
            // Stopping the server in finally frees its port even when a step throws.
            server.stop(0);
        }
    }

    /** Starts the app's server, points the app's addresses at it and sets up the device's media store. */
    public void start(int port, File data) throws IOException {
        // Registered before the app runs so that the app's inserts into the media store land in
        // LegacyMediaStore's rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new LegacyMediaStore());
        server = StubServer.start(port, data);
        String address = "http://localhost:" + server.getAddress().getPort() + "/";
        // These static fields are set before launch so the app's first requests already go to this
        // server.
        AppState.SettingUrl = address + "settings?";
        Common.PreviewURL = address + "images/";
        Common.AppListURL = address + "exit";
    }

    public void step(String step) throws Exception {
        // Splitting at the first colon only keeps the rest whole: pick:/tmp/a.png keeps its path,
        // and click:small_filter:2 leaves small_filter:2 for the click case to split again.
        String[] parts = step.split(":", 2);
        // Sizes of the two logs before the step, so report prints only what this step added.
        int before = outside.size(), servicesBefore = started.size();
        switch (parts[0]) {
            case "launch":
                launch();
                break;
            case "click":
                String[] id = parts[1].split(":");
                // A missing index means 0; click:small_filter:2 clicks the third visible view with
                // that id.
                click(id[0], id.length > 1 ? Integer.parseInt(id[1]) : 0);
                break;
            case "pick":
                pick(new File(parts[1]));
                break;
            case "back":
                // Back goes straight to the top activity; if that finishes it, drain during settle
                // tears it down and resumes the one beneath.
                top().onBackPressed();
                break;
            case "offline":
                // With no active network, ConnectionDetector reports no connection for the rest of
                // the run.
                shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
                break;
            default:
                throw new IllegalArgumentException("Unknown step " + step);
        }
        // Settling after every step lets the activities, services and server answers the step set
        // off finish before the report.
        settle();
        if (print) {
            report(step, before, servicesBefore);
        }
    }

    public void launch() {
        // Starts from the launch intent the package manager gives for the app, so the first screen
        // is whatever activity the app declares as its launcher.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        startActivity(intent);
    }

    /** Clicks the n-th view (from 0) with this id on the top dialog or screen, list rows included. */
    public void click(String idName, int n) {
        // Looks the name up in the app's resources first, then in the platform's, so platform ids
        // such as those of android.R.id work as well.
        int id = app().getResources().getIdentifier(idName, "id", app().getPackageName());
        if (id == 0) {
            id = app().getResources().getIdentifier(idName, "id", "android");
        }
        List<View> found = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An open dialog is searched first because it covers the screen; the screen itself is
        // searched only when the dialog has no match.
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), id, found);
        }
        if (found.isEmpty()) {
            collect(top().getWindow().getDecorView(), id, found);
        }
        // n counts from 0 over the visible matches in tree order, so there must be more than n
        // matches.
        if (found.size() <= n) {
            throw new IllegalStateException("No view " + idName + ":" + n + " on " + top().getClass().getName());
        }
        View view = found.get(n);
        // Climbs to the nearest ancestor that has a click listener, so a tap on an icon inside a
        // clickable row reaches the row; if none has one, the topmost view reached is clicked.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Answers the pending gallery pick with this file. */
    public void pick(File image) {
        if (pickRequest == null) {
            throw new IllegalStateException("No gallery pick is pending");
        }
        // The request is cleared before the result is delivered, so the same request can never be
        // answered twice.
        Intent request = pickRequest;
        pickRequest = null;
        shadowOf(picker).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /**
     * Idles the main looper, 100 ms of app time at a go, letting background work finish, until four
     * seconds have passed with no activity or service started or ended.
     */
    public void settle() throws InterruptedException {
        // Ends after 40 quiet rounds in a row (4 s of looper time) or 400 rounds (40 s) in all;
        // for example a change in round 10 makes round 50 the earliest end.
        for (int i = 0, quiet = 0; quiet < 40 && i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet = drain() ? 0 : quiet + 1;
            // The real 25 ms pause gives threads outside the looper, such as network replies, time
            // to post their results before the next round.
            Thread.sleep(25);
        }
    }

    /** Starts what the app asked for and ends what finished; true when anything changed. */
    boolean drain() {
        ShadowApplication shadowApp = shadowOf(app());
        // Comparing the total of all four lists before and after shows whether anything was
        // started or sent out.
        int before = activities.size() + services.size() + outside.size() + started.size();
        Intent intent;
        // Robolectric queues started intents instead of running them; each is taken off and
        // started here, and an activity that starts another during setup queues it, which this
        // loop then picks up too.
        while ((intent = shadowApp.getNextStartedActivity()) != null) {
            startActivity(intent);
        }
        while ((intent = shadowApp.getNextStartedService()) != null) {
            startService(intent);
        }
        boolean changed = before != activities.size() + services.size() + outside.size() + started.size();
        // Iterates over a copy because finished controllers are removed inside the loop.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing()) {
                changed = true;
                // Checked before removal, because afterwards the last entry is the activity
                // beneath.
                boolean wasTop = controller == activities.get(activities.size() - 1);
                activities.remove(controller);
                controller.pause().stop().destroy();
                if (wasTop && !activities.isEmpty()) {
                    // Only a finished top screen brings back the one beneath it through restart
                    // and resume; a finished activity lower down is just destroyed.
                    activities.get(activities.size() - 1).restart().resume();
                }
            }
        }
        for (ServiceController<? extends Service> controller : new ArrayList<>(services)) {
            // Only services that called stopSelf are destroyed, as SettingService does once its
            // request is answered.
            if (shadowOf(controller.get()).isStoppedBySelf()) {
                changed = true;
                services.remove(controller);
                controller.destroy();
            }
        }
        return changed;
    }

    @SuppressWarnings("unchecked")
    void startActivity(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null || !component.getPackageName().equals(app().getPackageName())) {
            outside.add(intent);
            // The pick request is kept together with the current top, the activity that will get
            // the answer from pick.
            if (Intent.ACTION_PICK.equals(intent.getAction())) {
                picker = top();
                pickRequest = intent;
            }
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            // The current top is paused and stopped before the new one starts, unless it is
            // finishing, in which case drain tears it down instead.
            if (!activities.isEmpty() && !top().isFinishing()) {
                activities.get(activities.size() - 1).pause().stop();
            }
            // setup takes the new activity through create, start, resume and visible, and it
            // becomes the new top.
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    void startService(Intent intent) {
        // Every start is logged, also when it goes to a service that is already running.
        started.add(intent);
        for (ServiceController<? extends Service> controller : services) {
            if (controller.get().getClass().getName().equals(intent.getComponent().getClassName())) {
                // A running service of the same class gets the new intent as another start command
                // rather than a second instance.
                controller.withIntent(intent).startCommand(0, services.size());
                return;
            }
        }
        try {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            // A new service is created and sent its first start command with start id 1.
            services.add(Robolectric.buildService(type, intent).create().startCommand(0, 1));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        // Null when every activity has ended, which report prints as the app having closed.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    public Fragment fragment() {
        Activity top = top();
        // The fragment is looked up by the R.id.MainContainer container, so only fragments placed
        // there are found; any other screen gives null.
        return top instanceof FragmentActivity
                ? ((FragmentActivity) top).getSupportFragmentManager().findFragmentById(R.id.MainContainer) : null;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    void report(String step, int before, int servicesBefore) throws IOException {
        System.out.println("== " + step);
        Activity top = top();
        System.out.println("activity: " + (top == null ? "none (the app has closed)" : top.getClass().getName()));
        Fragment fragment = fragment();
        if (fragment != null) {
            System.out.println("fragment: " + fragment.getClass().getName());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("dialog: " + dialog.getClass().getName());
        }
        for (Intent intent : outside.subList(before, outside.size())) {
            // An intent that wraps another, such as a chooser, is printed together with the inner
            // intent.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("intent to another app: " + intent.toUri(0) + (inner == null ? "" : " with " + inner.toUri(0)));
        }
        for (Intent intent : started.subList(servicesBefore, started.size())) {
            System.out.println("service started: " + intent.getComponent().getClassName());
        }
        if (top != null) {
            View root = top.getWindow().getDecorView();
            // A view not yet laid out has a width or height of 0, so each side is at least 1
            // pixel, as createBitmap rejects a zero size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // Names follow step order; for example the third screen, taken on SooleMaga, is
            // written as target/screens/03-SooleMaga.png.
            File file = new File("target/screens/" + String.format("%02d", ++shots) + "-" + top.getClass().getSimpleName() + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen: " + file.getPath());
        }
    }

    /**
     * The device's media store as it was before Android 10: it takes rows that name their file
     * (_data), as the editors' saves write them.
     */
    public static class LegacyMediaStore extends ContentProvider {
        /**
         * Every inserted ContentValues in insert order, kept for tests to read.
         */
        public final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The new row's id is its 1-based position, so the first insert returns the given uri
            // with /1 appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Queries return no cursor, and getType, delete and update do nothing.
            return null;
        }

        @Override
        public String getType(Uri uri) {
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

    static void collect(View view, int id, List<View> found) {
        // Only shown views count, so views with the id inside hidden panels are skipped; the
        // search still goes on into their children, which gives tree order.
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }
}
