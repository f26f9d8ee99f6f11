/*
 * Rebuilds the static runningList and then moves on to MainActivity. onCreate first adds up to
 * three system rows on the main thread: Wifi when connected, Bluetooth when enabled, and Auto
 * Brightness when the brightness mode is not automatic. Longoperation then scans running processes
 * and running tasks in the background. Rows from either scan are kept only when Utills.contain
 * returns 1 against Utills.installAppList, and rows for this app's own package are skipped. When
 * the scan ends, onPostExecute starts MainActivity and finishes the splash.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Splash extends Activity {

    private CharSequence labl;
    private String pkgnames;
    private Drawable icon;
    ActivityManager manager;
    private TextView title, poweredByTxt;
    PackageManager mPackManager;
    List<ActivityManager.RunningAppProcessInfo> running;
    /**
     * Static, so Running_Adaptor and other screens read it after this activity is gone. It is
     * written first on the main thread in onCreate and then on the AsyncTask's worker thread.
     */
    public static ArrayList<RunningItem> runningList = new ArrayList<RunningItem>();
    Context context;
    private BluetoothAdapter bluetoothStatus;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_splash);
        title = (TextView) findViewById(R.id.textView);
        poweredByTxt = (TextView) findViewById(R.id.textView7);
        title.setTypeface(AppClass.typeFaceRegular);
        poweredByTxt.setTypeface(AppClass.typeFaceLight);
        // Cleared on every launch so that rows from a previous run are not kept or duplicated.
        runningList.clear();

        // The system rows are added before the background scan starts, so they always come first
        // in the list.
        saveFirstThreeValues();
        new Longoperation().execute(new String[0]);
    }

    public void saveFirstThreeValues() {
        NetworkInfo wifistatus = Utills.WifiStatus(context);
        if (wifistatus.isConnected()) {
            // The Wifi row is added with its chk flag false. The Bluetooth and Auto Brightness
            // rows get true.
            runningList.add(new RunningItem("Wifi", "Wifi", getResources()
                    .getDrawable(R.drawable.wifi), false, 0, 0, false));
        }
        boolean bluetoothOn = false;
        bluetoothStatus = Utills.BluetoothStatus();
        // A null adapter means the device has no Bluetooth. A toast is shown and no row is added.
        if (bluetoothStatus == null) {
            Toast.makeText(context, "Bluetooth is not exist", Toast.LENGTH_LONG)
                    .show();
        } else if (bluetoothStatus.isEnabled()) {
            bluetoothOn = true;
            runningList.add(new RunningItem("Bluetooth", "Bluetooth",
                    getResources().getDrawable(R.drawable.bluetooth_img), bluetoothOn,
                    0, 0, false));
        } else {
            bluetoothOn = false;
        }
        boolean b = false;
        int autoStatus = Utills.AutoBrightnessCheck(context);
        // Automatic mode leaves the row out. Any other value adds it with chk true.
        if (android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC == autoStatus)
            b = false;
        else {
            b = true;
            runningList.add(new RunningItem("Auto Brightness",
                    "Auto Brightness", getResources().getDrawable(
                    R.drawable.autobrightness), b, 0, 0, false));

        }

    }

    /**
     * Runs the scan off the main thread. Its String result is always null, and onPostExecute
     * ignores it apart from the super call.
     */
    public class Longoperation extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // The NullPointerException catch wraps the whole scan. A null at any step ends
            // collection early, but onPostExecute still runs and MainActivity opens with whatever
            // rows were already added.
            try {
                manager = (ActivityManager) Splash.this
                        .getSystemService(ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> runningTasks = manager
                        .getRunningTasks(Integer.MAX_VALUE);

                mPackManager = context.getPackageManager();
                // Called before either loop, and both loops read Utills.installAppList through
                // Utills.contain.
                Utills.InstallApp(context);
                Utills.installAppList.size();
                manager = (ActivityManager) Splash.this
                        .getSystemService(Activity.ACTIVITY_SERVICE);
                mPackManager = context.getPackageManager();
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = manager
                        .getRunningAppProcesses();
                // Process pass. Each process name is looked up as a package name. If no installed
                // package has that name, NameNotFoundException leaves packageInfo null and the
                // process is skipped.
                if (runningProcesses != null) {
                    for (int k = 0; k < runningProcesses.size(); k++) {
                        ActivityManager.RunningAppProcessInfo pInfo;
                        pInfo = runningProcesses.get(k);
                        RunningItem app = new RunningItem();

                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = getPackageManager().getPackageInfo(
                                    pInfo.processName, 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (packageInfo != null) {
                            // skip this app's own process
                            if (pInfo.processName
                                    .equalsIgnoreCase("batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps"))
                                continue;
                            else {
                                // Process rows take the process name as their package and the
                                // process id as their pid.
                                app.setPak(pInfo.processName);
                                app.setPid(pInfo.pid);
                                CharSequence m = null;
                                try {
                                    m = mPackManager
                                            .getApplicationLabel(mPackManager
                                                    .getApplicationInfo(
                                                            runningProcesses
                                                                    .get(k).processName,
                                                            PackageManager.GET_META_DATA));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                // If the label lookup failed, m is still null and the row's label
                                // is set to null.
                                app.setLabel(m);
                                try {
                                    app.setIcon(mPackManager
                                            .getApplicationIcon(mPackManager
                                                    .getApplicationInfo(
                                                            runningProcesses
                                                                    .get(k).processName,
                                                            PackageManager.GET_META_DATA)));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }

                                // Process rows are added only when contain returns 1. They are
                                // added without a duplicate check and without setBtn.
                                int ch = Utills.contain(
                                        Utills.installAppList,
                                        pInfo.processName);
                                if (ch == 1) {
                                
                                    app.setChk(true);
                                    runningList.add(app);
                                }

                            }

                        }
                    }
                }


                // Task pass. Each task is keyed on its top activity's package, and the row's pid
                // field takes the task id instead of a process id.
                if (runningTasks != null) {
                    for (int k = 0; k < runningTasks.size(); k++) {

                        ActivityManager.RunningTaskInfo pInfo1;
                        pInfo1 = runningTasks.get(k);
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = getPackageManager().getPackageInfo(
                                    pInfo1.topActivity.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        if (packageInfo != null) {
                            if (pInfo1.topActivity.getPackageName()
                                    .equalsIgnoreCase("batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps"))
                                continue;
                            else {

                                RunningItem app = new RunningItem();
                                app.setPid(pInfo1.id);
                                pkgnames = pInfo1.topActivity.getPackageName();
                                app.setPak(pkgnames);

                                // icon and labl are activity fields, not locals, so each lookup
                                // overwrites the value stored for the previous task.
                                try {
                                    icon = mPackManager
                                            .getApplicationIcon(mPackManager
                                                    .getApplicationInfo(
                                                            runningTasks
                                                                    .get(k).topActivity
                                                                    .getPackageName(),
                                                            PackageManager.GET_META_DATA));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                app.setIcon(icon);
                                try {
                                    labl = mPackManager
                                            .getApplicationLabel(mPackManager
                                                    .getApplicationInfo(
                                                            runningTasks
                                                                    .get(k).topActivity
                                                                    .getPackageName(),
                                                            PackageManager.GET_META_DATA));
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                }
                                String labls = labl.toString();
                                app.setLabel(labls);

                                int ch = Utills.contain(
                                        Utills.installAppList,
                                        pInfo1.topActivity.getPackageName());
                                if (ch == 1) {
                                    // A task item is appended only when runningList holds no
                                    // equal item yet. Otherwise it is skipped.
                                    if (Splash.runningList.contains(app)) {
                                        continue;
                                    } else {

                                        // Only task-sourced rows get setBtn(true). Rows from the
                                        // process pass never set it.
                                        app.setChk(true);
                                        app.setBtn(true);
                                        runningList.add(app);
                                    }
                                }

                            }// end of else
                        }
                    }
                    try {
                        // The sleep runs on the worker thread after the task loop, so whenever
                        // runningTasks is non-null the splash stays up at least 3.3 seconds
                        // longer.
                        Thread.sleep(3300);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }

            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Runs on the main thread once the scan returns. Finishing the splash removes it from
            // the back stack, so back from MainActivity does not return here.
            startActivity(new Intent(context, MainActivity.class));
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            finish();
        }
    }

}
