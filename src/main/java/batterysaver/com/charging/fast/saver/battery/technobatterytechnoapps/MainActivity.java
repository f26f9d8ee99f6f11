/*
 * Home screen that counts a wave and a percentage up to the current battery level. It then shows
 * either a detect prompt or a good-state message, depending on how long ago the stored timeChk
 * time was. onCreate registers a receiver that keeps Batterylevel current and starts a worker
 * thread that steps progress toward it. onResume picks the state and schedules the bubble, the
 * shake and the color change, and onPause cancels whatever is queued on the handler field. The
 * static checkActivityVal set in onResume decides whether a tap on the detect area opens
 * ListActivity or OptimizesTickScreen.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.john.waveview.WaveView;

import java.util.concurrent.TimeUnit;

public class MainActivity extends Activity implements View.OnClickListener{

    Context context;
    /**
     * The receiver writes Batterylevel on the UI thread while the progress thread reads it;
     * progress starts at 0 and only counts up.
     */
    int Batterylevel,progress;
    private TextView detectLabelTxt, percentageTxt;
    private WaveView wave;
    private ImageView batteryImg, detectImg;
    private TextView noOfdrainAppTxt;
    private TextView appTitleTxt;
    private RelativeLayout settingLay;
    private TextView detectTxt;
    private RelativeLayout mainBackLay, shakeLay;
    private Animation fadeIn, fadeOut;
    private AdView adview;
    /**
     * Set to 1 when onResume takes the detect branch and to 0 in the good-state branch; onClick
     * reads it to choose the next screen.
     */
    public static  int checkActivityVal=0;
    /**
     * Holds the bubble and shake callbacks; onPause clears only this handler's queue.
     */
    Handler handler = new Handler();
    Animation shakeAnimation;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Runnable progressRunnable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context=this;
        pref= PreferenceManager.getDefaultSharedPreferences(context);
        editor=pref.edit();

        wave= (WaveView) findViewById(R.id.wave_view);
        mainBackLay= (RelativeLayout) findViewById(R.id.mainBackground);
        settingLay= (RelativeLayout) findViewById(R.id.settingsLay);
        detectImg= (ImageView) findViewById(R.id.imageView2);
        fadeIn=AnimationUtils.loadAnimation(context,R.anim.fade_in);
        fadeOut=AnimationUtils.loadAnimation(context,R.anim.fade_out);
        detectLabelTxt= (TextView) findViewById(R.id.textView10);
        percentageTxt= (TextView) findViewById(R.id.percentageTxt);
        batteryImg= (ImageView) findViewById(R.id.batteryImg);
        noOfdrainAppTxt= (TextView) findViewById(R.id.noOfDrainItemTxt);

        detectTxt= (TextView) findViewById(R.id.tabToDetectTxt);
        appTitleTxt= (TextView) findViewById(R.id.appTitleTxt);
        //set typeface to textview

        detectLabelTxt.setTypeface(AppClass.typeFaceLight);
        percentageTxt.setTypeface(AppClass.typeFaceLight);
        noOfdrainAppTxt.setTypeface(AppClass.typeFaceRegular);
        detectTxt.setTypeface(AppClass.typeFaceLight);
        appTitleTxt.setTypeface(AppClass.typeFaceRegular);

        //ads loading
        adview = (AdView) findViewById(R.id.Ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);

        shakeLay= (RelativeLayout) findViewById(R.id.detectLay);
        shakeLay.setClickable(false);
        shakeLay.setOnClickListener(this);
        settingLay.setOnClickListener(this);

        shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shaking_anim);
        // Shows the count from Splash.runningList; onResume may replace this text soon after.
        noOfdrainAppTxt.setText(Splash.runningList.size() + " "+getString(R.string.drainItemFound));

        IntentFilter intentFilter=new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the last battery
        // status at once; onDestroy unregisters the receiver.
        registerReceiver(BatteryReceiver,intentFilter);

        progress=0;
        // progressRunnable is assigned below. This callback runs on the main looper only after
        // onCreate returns, so the field is already set when the thread starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new Thread(progressRunnable).start();
                    }
                });
            }
        }, 10);
        progressRunnable= new Runnable() {
            @Override
            public void run() {
                // Steps one percent every 70 ms and stops once progress reaches Batterylevel, or
                // after 100 steps. At level 45 it stops after 45 steps, about 3150 ms. If no level
                // has arrived yet, Batterylevel is 0 and the loop stops after one step at 1%.
                for(int i=1;i<=100;i++) {
                    progress++;
                    // Each view update is posted to the UI thread and reads progress when it runs,
                    // which may be after later increments.
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            wave.setProgress(progress);
                            percentageTxt.setText(progress + "%");
                        }
                    });
                    try {
                        Thread.sleep(70);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if(progress>=Batterylevel)
                    {
                        break;
                    }
                }
            }
        };
    }
    BroadcastReceiver BatteryReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Stores the raw level extra, or 0 when the intent has no such extra.
            Batterylevel = intent.getIntExtra("level", 0);
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.settingsLay:
                startActivity(new Intent(context,Settings.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.detectLay:
                // Both branches start the next screen with the same slide transition and then
                // finish this activity.
                if(checkActivityVal==1){
                    startActivity(new Intent(context, ListActivity.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }else{
                    startActivity(new Intent(context, OptimizesTickScreen.class));
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();
                }
                break;
        }
    }
    final Runnable shakeRunnable = new Runnable() {
        @Override
        public void run() {
            shakeLay.startAnimation(shakeAnimation);
            // Reschedules itself, so the shake repeats every 2000 ms until onPause removes it.
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        //Shared Prefrence
        long currentTime=System.currentTimeMillis();
        // timeChk defaults to 0 when it was never saved, so on first use the detect branch always
        // runs.
        long previousTime=pref.getLong("timeChk",0);

        long timeDiffer= TimeUnit.MINUTES.toMillis(2);
        long timeCurrent=currentTime-timeDiffer;
        // The detect branch runs once at least 2 minutes (120000 ms) have passed since timeChk.
        // Saved at T and now T+90000 gives T-30000, which is less than T, so the good-state branch
        // runs; at T+120000 the two values are equal and detect runs.
        if (timeCurrent>=previousTime){
            checkActivityVal=1;
            noOfdrainAppTxt.setText(Splash.runningList.size()+" "+getString(R.string.drainItemFound));
            // The bubble is hidden for now. After 1400 ms it gets its background, runs fadeOut,
            // becomes visible and makes the detect area clickable. The shake starts 2000 ms after
            // that and then repeats.
            detectImg.setAnimation(fadeIn);
            detectImg.setVisibility(View.INVISIBLE);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                        MainActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                detectImg.setBackgroundResource(R.drawable.yellow_bubble);
                                detectImg.startAnimation(fadeOut);
                                detectImg.setVisibility(View.VISIBLE);
                                handler.postDelayed(shakeRunnable, 2000);
                                shakeLay.setClickable(true);
                            }
                        });
                    }
            }, 1400);
            // Posted on a new Handler rather than the field, so onPause does not cancel it; 2800
            // ms after resume it turns the texts and the battery tint yellow.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            detectLabelTxt.setTextColor(getResources().getColor(R.color.yellow_detect));
                            noOfdrainAppTxt.setTextColor(getResources().getColor(R.color.yellow_detect));
                            detectTxt.setTextColor(getResources().getColor(R.color.yellow_detect));
                            percentageTxt.setTextColor(getResources().getColor(R.color.yellow_detect));
                            batteryImg.setColorFilter(getResources().getColor(R.color.yellow_detect));
                        }
                    });
                }
            }, 2800);
        }else{
            // The good-state branch sets the texts back to white, shows the tap prompt and clears
            // any animation left on the bubble.
            checkActivityVal=0;
            noOfdrainAppTxt.setText(getString(R.string.inGoodState));
            detectLabelTxt.setTextColor(getResources().getColor(R.color.white));
            noOfdrainAppTxt.setTextColor(getResources().getColor(R.color.white));
            detectTxt.setTextColor(getResources().getColor(R.color.white));
            detectTxt.setText(getString(R.string.tapdetecttosavemore));
            percentageTxt.setTextColor(getResources().getColor(R.color.white));
            batteryImg.setColorFilter(getResources().getColor(R.color.white));

            detectImg.clearAnimation();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the bubble and the shake; onResume posts them again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate.
        unregisterReceiver(BatteryReceiver);
        super.onDestroy();
    }
}
