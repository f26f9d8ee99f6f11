/*
 * Drives the app's screens under Robolectric, one test per stage: the splash scan, home, the drain
 * list and its optimize, the result screen, the advanced list and settings. Each test sets the
 * shadowed system state it needs, such as Wi-Fi info, Bluetooth, the brightness setting, installed
 * packages, running processes and a sticky battery broadcast. It then builds the activity and
 * follows the Intents it starts by clicking views. Static state such as Splash.runningList,
 * ListActivity.chkNoItm and MainActivity.checkActivityVal carries between screens, so the tests
 * that read it set it first. Background work is awaited with run, which sleeps real time while
 * advancing the paused main looper.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Each screen's work, through the activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class BatterySaverTest {

    /**
     * Two user-app package names, used both as installed packages and as running processes.
     */
    private static final String ONE = "com.example.one", TWO = "com.example.two";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shadowed: setProcesses feeds the running-process list the app scans, and
     * getBackgroundPackage reports the last package passed to killBackgroundProcesses.
     */
    private final ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

    // Start

    @Test
    public void splashListsTogglesAndRunningUserAppsThenOpensHome() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // Mode 0 is the manual brightness mode.
        brightnessMode(0);
        install(ONE, 0);
        install(TWO, 0);
        // Flagged as a system app so that the scan must leave it out even though it runs.
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);
        // The app's own package comes first and the system app sits between the user apps, so the
        // expected rows show that both are filtered and the remaining process order is kept.
        running(app.getPackageName(), ONE, "com.example.system", TWO);

        // Starts the activity the manifest names for launch, as the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

        // The splash starts home from its background task, so next polls for it rather than
        // reading the Intent at once.
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        // Connected Wi-Fi yields Wifi false, enabled Bluetooth yields true, and manual brightness
        // yields Auto Brightness true. The running user apps ONE and TWO follow in process order,
        // each checked.
        assertEquals("[Wifi false, Bluetooth true, Auto Brightness true, " + ONE + " true, " + TWO + " true]", rows());
    }

    @Test
    public void splashWithoutBluetoothToastsAndLeavesItsRowOut() throws Exception {
        // With Bluetooth unsupported, getDefaultAdapter returns null.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertEquals("Bluetooth is not exist", ShadowToast.getTextOfLatestToast());
        // Waits for the scan to finish so that rows sees the final list.
        next(splash);
        assertFalse(rows().contains("Bluetooth"));
    }

    // Home

    @Test
    public void homeCountsUpToTheBatteryLevelAndRoutesByTimeChk() throws Exception {
        // Sent sticky so that a receiver registered later still gets level 40.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 40));
        Splash.runningList.clear();
        // One unchecked row: the home text below still reports 1 drain item, so the count follows
        // the rows present, not the checked ones.
        Splash.runningList.add(new RunningItem("Wifi", "Wifi", null, false, 0, 0, false));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        // Polls up to 500 times, about ten seconds of real time, until the percentage counts up to
        // 40%.
        for (int i = 0; i < 500 && !text(home, R.id.percentageTxt).equals("40%"); i++)
            run(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(home.handler.hasCallbacks(home.shakeRunnable));
        // Pausing must remove the pending shake callback and resuming must schedule it again
        // within four seconds of looper time.
        controller.pause();
        assertFalse(home.handler.hasCallbacks(home.shakeRunnable));
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(home.handler.hasCallbacks(home.shakeRunnable));

        TextView drain = home.findViewById(R.id.noOfDrainItemTxt);
        assertEquals("40%", text(home, R.id.percentageTxt));
        assertEquals("1 " + home.getString(R.string.drainItemFound), drain.getText().toString());
        assertEquals(home.getResources().getColor(R.color.yellow_detect), drain.getCurrentTextColor());
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageView2).getVisibility());
        // With no timeChk saved, the detect button opens the drain list.
        assertEquals(ListActivity.class.getName(), click(home, R.id.detectLay).getComponent().getClassName());

        // commit writes synchronously, so the home built next reads the recent time.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("timeChk", System.currentTimeMillis()).commit();
        // Rebuilt, since home chooses its text and route when it is set up.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        drain = home.findViewById(R.id.noOfDrainItemTxt);
        assertEquals(home.getString(R.string.inGoodState), drain.getText().toString());
        assertEquals(home.getResources().getColor(R.color.white), drain.getCurrentTextColor());
        assertEquals(OptimizesTickScreen.class.getName(), click(home, R.id.detectLay).getComponent().getClassName());
        // This Settings is the app's own activity, not android.provider.Settings.
        assertEquals(Settings.class.getName(), click(home, R.id.settingsLay).getComponent().getClassName());
    }

    // Drain list and optimize

    @Test
    public void drainListActsOnTheCheckedRowsAndOpensTheResult() throws Exception {
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        brightnessMode(0);
        Splash.runningList.clear();
        Splash.runningList.add(new RunningItem("Wifi", "Wifi", null, false, 0, 0, false));
        Splash.runningList.add(new RunningItem("Bluetooth", "Bluetooth", null, true, 0, 0, false));
        Splash.runningList.add(new RunningItem("Auto Brightness", "Auto Brightness", null, true, 0, 0, false));
        Splash.runningList.add(new RunningItem("One", ONE, null, true, 0, 0, false));
        // Wifi is unchecked and the four rows after it are checked, so the optimize should act on
        // exactly 4.
        Splash.runningList.add(new RunningItem("Two", TWO, null, true, 0, 0, false));
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reached through home's detect click, so the list gets the Intent the app itself builds.
        ListActivity list = Robolectric.buildActivity(ListActivity.class, click(home, R.id.detectLay)).setup().get();
        // Gives the RecyclerView time to lay out its five rows.
        run(100);
        assertEquals(5, ((RecyclerView) list.findViewById(R.id.mainlist)).getChildCount());

        Intent result = click(list, R.id.optimizeBtn);
        assertFalse(bluetooth.isEnabled());
        assertEquals(1, Utills.AutoBrightnessCheck(app));
        // ONE and then TWO are killed in list order, so the last background package is TWO.
        assertEquals(TWO, shadowOf(manager).getBackgroundPackage());
        assertEquals(4, ListActivity.chkNoItm);
        long timeChk = PreferenceManager.getDefaultSharedPreferences(app).getLong("timeChk", 0);
        // The stored time must be within ten seconds of now.
        assertTrue(Math.abs(System.currentTimeMillis() - timeChk) < 10000);

        Activity tick = Robolectric.buildActivity(OptimizesTickScreen.class, result).setup().get();
        // The result screen reads chkNoItm, here 4.
        assertTrue(text(tick, R.id.managedTxt).startsWith("Managed : 4 "));
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fresh timeChk from the optimize makes home show its in-good-state text.
        assertEquals(home.getString(R.string.inGoodState), text(home, R.id.noOfDrainItemTxt));
    }

    // Result

    @Test
    public void resultShowsTheManagedCountOrTheSavedTextThenRoutes() {
        // Value 1 selects the managed-count branch of the result screen; value 0 below selects the
        // already-saved text.
        MainActivity.checkActivityVal = 1;
        ListActivity.chkNoItm = 3;
        OptimizesTickScreen tick = Robolectric.buildActivity(OptimizesTickScreen.class).setup().get();
        // Advances the main looper nine seconds so the screen's delayed posts have run before its
        // views are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals("Managed : 3 item", text(tick, R.id.managedTxt));
        assertEquals(View.VISIBLE, tick.findViewById(R.id.managedTxt).getVisibility());
        assertEquals(View.VISIBLE, tick.findViewById(R.id.doneBtn).getVisibility());
        assertEquals(View.VISIBLE, tick.findViewById(R.id.advanceBtn).getVisibility());
        assertEquals(AdvancedList.class.getName(), click(tick, R.id.advanceBtn).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), click(tick, R.id.doneBtn).getComponent().getClassName());
        // Back also leads to home.
        tick.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(tick).getNextStartedActivity().getComponent().getClassName());

        MainActivity.checkActivityVal = 0;
        tick = Robolectric.buildActivity(OptimizesTickScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.INVISIBLE, tick.findViewById(R.id.managedTxt).getVisibility());
        assertEquals(tick.getString(R.string.alreadyPowerSaved), text(tick, R.id.powerSavedTxt));
        assertEquals(View.VISIBLE, tick.findViewById(R.id.powerSavedTxt).getVisibility());
    }

    // Advanced list

    @Test
    public void advancedListOpensAppDetailsAndHidesTheButtonOfAStoppedApp() throws Exception {
        install(ONE, 0);
        install(TWO, 0);
        install("com.google.android.gms", 0);
        Utills.InstallApp(app);
        // com.google.android.gms is installed as a user app and running, yet only two rows appear
        // below, so the advanced list leaves that package out.
        running(app.getPackageName(), "com.google.android.gms", ONE, TWO);
        PausedExecutorService background = new PausedExecutorService();
        // The paused executor holds the AsyncTask's background part until runAll, so the test
        // decides when the scan runs.
        ShadowPausedAsyncTask.overrideExecutor(background);
        AdvancedList list = Robolectric.buildActivity(AdvancedList.class).setup().get();
        background.runAll();
        // Still empty after the background part: the list is filled on the main looper, which
        // run(100) advances next.
        assertTrue(AdvancedList.runningListAdvanced.isEmpty());
        run(100);
        RecyclerView rows = list.findViewById(R.id.mainlistAdvanced);
        assertEquals(2, rows.getChildCount());

        // The first row is ONE; its button opens that app's details page with request code 4.
        rows.getChildAt(0).findViewById(R.id.closeBtn).performClick();
        ShadowActivity.IntentForResult details = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.intent.getAction());
        assertEquals("package:" + ONE, details.intent.getDataString());
        assertEquals(4, details.requestCode);

        // Now only TWO runs; the cancelled result makes the list recheck, hiding ONE's button
        // while TWO's stays visible.
        running(app.getPackageName(), TWO);
        shadowOf(list).receiveResult(details.intent, Activity.RESULT_CANCELED, null);
        run(100);
        assertEquals(View.INVISIBLE, rows.getChildAt(0).findViewById(R.id.closeBtn).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.closeBtn).getVisibility());

        list.findViewById(R.id.backBtn).performClick();
        assertTrue(list.isFinishing());
    }

    // Settings

    @Test
    public void settingsRowsOpenTheDialogStoreAndMail() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        settings.findViewById(R.id.aboutLay).performClick();
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The dialog's button must dismiss it.
        about.findViewById(R.id.dialogButton).performClick();
        assertFalse(about.isShowing());

        Intent store = click(settings, R.id.rateUsLay);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link must name this app's package after details?id=.
        assertTrue(store.getDataString().contains("details?id=" + app.getPackageName()));
        Intent mail = click(settings, R.id.feedbackLay);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The feedback subject ends with the device model and release in brackets.
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("[" + Build.MODEL + "-" + Build.VERSION.RELEASE + "]"));

        // With activity checking on, starting an Intent that no activity resolves throws, so
        // feedback falls into its toast path.
        shadowOf(app).checkActivities(true);
        settings.findViewById(R.id.feedbackLay).performClick();
        assertEquals("Plz Install app for email", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.backlay).performClick();
        assertTrue(settings.isFinishing());
    }

    /**
     * Returns the Intent the click started, or null if none; each call takes that Intent off the
     * shadow's queue, so a second call returns the next one.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Renders each row as its package and check flag in list order, e.g. "[Wifi false, Bluetooth
     * true]".
     */
    private static String rows() {
        List<String> rows = new ArrayList<>();
        for (RunningItem item : Splash.runningList)
            rows.add(item.getPak() + " " + item.isChk());
        return rows.toString();
    }

    /** Waits for the activity that the splash's background task starts. */
    private static Intent next(Activity activity) throws InterruptedException {
        Intent intent;
        // Up to 500 rounds of run(20), about ten seconds; returns null if nothing was started by
        // then.
        for (int i = 0; (intent = shadowOf(activity).getNextStartedActivity()) == null && i < 500; i++)
            run(20);
        return intent;
    }

    /** Lets background threads run while the main looper runs what they post, its clock keeping pace. */
    private static void run(long millis) throws InterruptedException {
        // Each round sleeps 10 ms of real time for background threads, then idles the looper 10 ms
        // of virtual time so delayed posts mature at the same pace; run(100) gives about ten
        // rounds.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private void brightnessMode(int mode) {
        // Fully qualified because the app's own Settings class takes that name in this package.
        android.provider.Settings.System.putInt(app.getContentResolver(),
                android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
    }

    /**
     * Flags 0 install a user app; FLAG_SYSTEM installs a system app.
     */
    private void install(String pak, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pak;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pak;
        info.applicationInfo.flags = flags;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void running(String... paks) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        for (String pak : paks)
            processes.add(new ActivityManager.RunningAppProcessInfo(pak, 100 + processes.size(), null));
        shadowOf(manager).setProcesses(processes);
    }
}
