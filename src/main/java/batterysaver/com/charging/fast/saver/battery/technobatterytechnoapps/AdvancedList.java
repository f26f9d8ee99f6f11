/*
 * Builds a list of running apps that Utills.contain reports as present in Utills.installAppList,
 * shows it in a RecyclerView, and updates one row's checked flag when a result with request code 4
 * comes back. onCreate sets up the views and the ad, starts Longoperation, then attaches the
 * adapter. The task scans running processes and then running tasks on a worker thread into its own
 * list, and onPostExecute copies that list into the static runningListAdvanced and notifies the
 * adapter. onActivityResult rescans into checklist and uses the static pak and pos of
 * Running_Adaptor_Advanced to choose which row to mark.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class AdvancedList extends Activity implements View.OnClickListener{

    /**
     * Set to this activity in onCreate; the background task uses it from its worker thread to
     * reach system services.
     */
    Context context;
    /**
     * Rebuilt on each request-code-4 result and holds only package names; it is used to test the
     * adapter's selected package against what is running now.
     */
    public ArrayList<RunningItem> checklist=new ArrayList<>();
    private RecyclerView runningRecycler;
    private Button backBtn;
    private Drawable icon;
    private CharSequence labl;
    /**
     * Static, so a single list is shared by every instance and outlives the activity;
     * onPostExecute replaces its contents and onActivityResult indexes into it with
     * Running_Adaptor_Advanced.pos.
     */
    public static ArrayList<RunningItem> runningListAdvanced=new ArrayList<>();
    private ProgressBar loadingProgress;
    Running_Adaptor_Advanced rAdaptor;
    private TextView listTitleTxt;
    private TextView normalSavingTxt;
    private TextView descriptionTxt;
    private AdView adview;
    /**
     * Scratch holder for the package name of the task being read; both task scans overwrite it.
     */
    private String pkgnames;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        // The theme is applied before setContentView so that the views inflated from the layout
        // use it.
        context.setTheme(R.style.AppThemeYellow);
        setContentView(R.layout.activity_advanced_list);
        backBtn = (Button) findViewById(R.id.backBtn);
        runningRecycler = (RecyclerView) findViewById(R.id.mainlistAdvanced);
        runningRecycler.setLayoutManager(new LinearLayoutManager(context));
        loadingProgress= (ProgressBar) findViewById(R.id.loadingProgess);
        listTitleTxt= (TextView) findViewById(R.id.textView23);
        normalSavingTxt= (TextView) findViewById(R.id.textView24);
        descriptionTxt= (TextView) findViewById(R.id.textView2);

        listTitleTxt.setTypeface(AppClass.typeFaceRegular);
        normalSavingTxt.setTypeface(AppClass.typeFaceRegular);
        descriptionTxt.setTypeface(AppClass.typeFaceLight);
        backBtn.setTypeface(AppClass.typeFaceLight);

        adview = (AdView) findViewById(R.id.Ads);
        // The ad view is made visible only once an ad has actually loaded.
        adview.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adview.setVisibility(View.VISIBLE);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        // The adapter is attached after the task starts. The task scans off the UI thread, and
        // onPostExecute hands its rows to runningListAdvanced and swaps the spinner for the list.
        new Longoperation().execute();

        backBtn.setOnClickListener(this);

        rAdaptor=new Running_Adaptor_Advanced(context);
        runningRecycler.setAdapter(rAdaptor);
    }

    @Override
    public void onClick(View view) {
        // The back button is the only view registered with this listener, and it closes the
        // screen.
        switch (view.getId()){
            case R.id.backBtn:
                finish();
                break;
        }
    }
    /**
     * The parameter and result types are unused: execute() gets no arguments and doInBackground
     * returns null, so the rows travel through the found list.
     */
    public class Longoperation extends AsyncTask<String, Void, String> {
        // Filled by doInBackground; the adapter's list changes only on the UI thread.
        private final ArrayList<RunningItem> found = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            PackageManager mPackManager = context.getPackageManager();
            final List<ActivityManager.RunningAppProcessInfo> alist = manager.getRunningAppProcesses();
            // Integer.MAX_VALUE asks for every running task with no cap on the count.
            List<ActivityManager.RunningTaskInfo> taskInfo = manager.getRunningTasks(Integer.MAX_VALUE);
            // If either list is null nothing is scanned, found stays empty, and onPostExecute
            // leaves runningListAdvanced empty.
            if ((alist != null) &&(taskInfo != null)) {

                for (int i = 0; i < alist.size(); i++) {

                    ActivityManager.RunningAppProcessInfo pInfo = alist.get(i);
                    RunningItem app = new RunningItem();

                    PackageInfo packageInfo = null;
                    try {
                        // A process name that is not also an installed package name throws here,
                        // which leaves packageInfo null so the process is skipped below.
                        packageInfo = getPackageManager().getPackageInfo(pInfo.processName, 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Skips this app's own package and com.google.android.gms; both comparisons
                    // ignore case.
                    if ((packageInfo != null)&&(!pInfo.processName.equalsIgnoreCase("batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps"))&&(!pInfo.processName.equalsIgnoreCase("com.google.android.gms"))) {

                        app.setPak(pInfo.processName);
                        app.setPid(pInfo.pid);
                        CharSequence m = null;
                        try {
                            // If the label lookup fails the row keeps a null label; the icon
                            // lookup below succeeds or fails on its own.
                            m = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(alist.get(i).processName, PackageManager.GET_META_DATA));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        app.setLabel(m);

                        try {
                            app.setIcon(mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(alist.get(i).processName, PackageManager.GET_META_DATA)));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        // A row is kept only when contain returns 1; process rows enter checked,
                        // and setBtn is never called on them.
                        int ch = Utills.contain(Utills.installAppList, pInfo.processName);
                        if (ch == 1) {
                            app.setChk(true);
                            found.add(app);
                        }
                    }
                }
                // Second pass over running tasks. A task item is added, with the button flag set,
                // only if no item of the same package is listed yet (RunningItem decides equality).
                for (int j = 0; j < taskInfo.size(); j++) {

                    ActivityManager.RunningTaskInfo pInfo = taskInfo.get(j);
                    PackageInfo packageInfo = null;
                    try {
                        // Task rows are keyed by the package of the task's top activity rather
                        // than by a process name.
                        packageInfo = getPackageManager().getPackageInfo(pInfo.topActivity.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if ((packageInfo != null)&&(!pInfo.topActivity.getPackageName().equalsIgnoreCase("batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps"))&&(!pInfo.topActivity.getPackageName().equalsIgnoreCase("com.google.android.gms"))) {

                        RunningItem app = new RunningItem();
                        // For task rows the task id, not a process id, is what goes through
                        // setPid.
                        app.setPid(pInfo.id);
                        pkgnames = pInfo.topActivity.getPackageName();
                        app.setPak(pkgnames);

                        try {
                            icon = mPackManager.getApplicationIcon(mPackManager.getApplicationInfo(taskInfo.get(j).topActivity.getPackageName(), PackageManager.GET_META_DATA));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        app.setIcon(icon);

                        try {
                            labl = mPackManager.getApplicationLabel(mPackManager.getApplicationInfo(taskInfo.get(j).topActivity.getPackageName(), PackageManager.GET_META_DATA));
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        String labls = labl.toString();
                        app.setLabel(labls);

                        int ch = Utills.contain(Utills.installAppList, pInfo.topActivity.getPackageName());
                        if (ch == 1) {
                            if (!found.contains(app)) {
                                app.setChk(true);
                                // setBtn(true) is set only on rows that come from this task pass.
                                app.setBtn(true);
                                found.add(app);
                            }
                        }
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Runs on the UI thread once doInBackground returns. The list is static, so it is
            // cleared first; without this, each visit would add another copy of every entry.
            runningListAdvanced.clear();
            runningListAdvanced.addAll(found);
            rAdaptor.notifyDataSetChanged();
            loadingProgress.setVisibility(View.INVISIBLE);
            runningRecycler.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Request code 0 does nothing. Request code 4 rescans processes and tasks into checklist and
     * then sets the checked flag of the row at Running_Adaptor_Advanced.pos from the contain
     * result for Running_Adaptor_Advanced.pak. Any other request code also does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
        }
        else if(requestCode==4){
            ActivityManager act = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> alist = act.getRunningAppProcesses();

            List<ActivityManager.RunningTaskInfo> taskInfo = act.getRunningTasks(Integer.MAX_VALUE);

            // Cleared first so that names from an earlier result cannot affect this check.
            checklist.clear();
            if ((alist != null) &&(taskInfo != null))
            {
                // Unlike the background pass, this scan does no package lookup and excludes no
                // package; each entry holds only the name.
                for (int i = 0; i < alist.size(); i++) {
                    ActivityManager.RunningAppProcessInfo pInfo = alist.get(i);
                    RunningItem apps = new RunningItem();
                    apps.setPak(pInfo.processName);

                    int ch = Utills.contain(Utills.installAppList, pInfo.processName);
                    if (ch == 1) {
                        checklist.add(apps);
                    }
                }
                for (int i = 0; i < taskInfo.size(); i++) {

                    ActivityManager.RunningTaskInfo pInfo1 = taskInfo.get(i);
                    RunningItem app = new RunningItem();
                    pkgnames = pInfo1.topActivity.getPackageName();
                    app.setPak(pkgnames);

                    int ch = Utills.contain(Utills.installAppList, pInfo1.topActivity.getPackageName());
                    if (ch == 1) {
                        // A task is added only when no equal item is in checklist yet,
                        // matching the rule used in the background pass.
                        if (!checklist.contains(app)) {
                            checklist.add(app);
                        }
                    }
                }
                // A result of 1 checks the row at pos and a result of 2 unchecks it, each followed
                // by a redraw; any other value leaves the row as it was.
                int ch = Utills.contain(checklist, Running_Adaptor_Advanced.pak);
                if (ch == 1) {
                    // pos must be a valid index into runningListAdvanced, or get throws
                    // IndexOutOfBoundsException.
                    runningListAdvanced.get(Running_Adaptor_Advanced.pos).setChk(true);
                    rAdaptor.notifyDataSetChanged();
                }
                if (ch == 2) {
                    runningListAdvanced.get(Running_Adaptor_Advanced.pos).setChk(false);
                    rAdaptor.notifyDataSetChanged();
                }
            }
        }
    }

}
