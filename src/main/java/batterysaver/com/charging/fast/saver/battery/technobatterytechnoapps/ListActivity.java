/*
 * Shows Splash.runningList in a RecyclerView, and on the optimize button it acts on each row whose
 * check flag is set at that moment. A checked Bluetooth row disables the adapter, a checked Auto
 * Brightness row writes the brightness-mode setting, and any other checked row's package string
 * goes to killBackgroundProcesses. The number of rows acted on is kept in the static chkNoItm for
 * the result screen. The current time is saved under "timeChk", then OptimizesTickScreen opens and
 * this activity finishes.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Drain list. It shows Splash.runningList, and its button acts on the checked rows, counts them
 * in chkNoItm, stores "timeChk" and opens OptimizesTickScreen.
 */
public class ListActivity extends Activity implements View.OnClickListener {

    /** The number of rows acted on by the last optimize, shown by OptimizesTickScreen. */
    public static int chkNoItm;
    /**
     * Set to this activity in onCreate, before the layout manager, adapter and preference lookups
     * use it.
     */
    Context context;
    private RecyclerView runningRecycler;
    private TextView listTitleTxt;
    private Button optimizeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        context = this;
        listTitleTxt = (TextView) findViewById(R.id.listTitleTxt);
        optimizeBtn = (Button) findViewById(R.id.optimizeBtn);
        runningRecycler = (RecyclerView) findViewById(R.id.mainlist);

        listTitleTxt.setTypeface(AppClass.typeFaceRegular);
        optimizeBtn.setTypeface(AppClass.typeFaceLight);

        runningRecycler.setLayoutManager(new LinearLayoutManager(context));
        runningRecycler.setAdapter(new Running_Adaptor(context));
        optimizeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.optimizeBtn:
                ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                // Reset before counting so a second optimize does not add to the last total; with
                // Bluetooth, Auto Brightness and two apps checked the count ends at 4.
                chkNoItm = 0;
                for (RunningItem item : Splash.runningList) {
                    if (!item.isChk())
                        continue;
                    // Only these two strings are special-cased; every other checked row, whatever
                    // its text, is passed as a package name to killBackgroundProcesses.
                    if (item.getPak().equals("Bluetooth"))
                        Utills.BluetoothStatus().disable();
                    else if (item.getPak().equals("Auto Brightness"))
                        Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
                    else
                        manager.killBackgroundProcesses(item.getPak());
                    // Counted for every checked row, whether or not the action changed anything.
                    chkNoItm++;
                }
                // The home screen routes by this time: after a recent optimize it shows its
                // in-good-state text and its detect button opens the result screen instead of this
                // list.
                PreferenceManager.getDefaultSharedPreferences(context).edit()
                        .putLong("timeChk", System.currentTimeMillis()).apply();
                startActivity(new Intent(context, OptimizesTickScreen.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                // Finishing removes this list from the back stack, so leaving the result screen
                // does not return here.
                finish();
                break;
        }
    }
}
