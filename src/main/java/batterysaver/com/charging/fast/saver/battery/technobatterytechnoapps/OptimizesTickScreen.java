/*
 * Shows a result screen after an optimization run. It loads a banner ad and an interstitial ad,
 * flips a tick image with a two-part animation, and then reveals the text and buttons on a timed
 * schedule. onCreate posts four delayed runnables on the main thread, at 1, 3, 6 and 8 seconds.
 * onResume runs before the first of them fires, so it sets the text that the later fades reveal.
 * Done and Back both return to MainActivity and finish this activity. Advanced opens AdvancedList
 * and leaves this activity on the stack.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class OptimizesTickScreen extends Activity implements View.OnClickListener, Animation.AnimationListener {

	private Animation fadeIn;
	private ImageView tickImg;
	/**
	 * These are the two halves of the flip, to_middle and then from_middle. onAnimationEnd tells
	 * them apart by reference, so each must stay a single shared instance.
	 */
	private Animation animation1, animation2;
	/**
	 * Toggled each time the second half of the flip ends. Both of its branches in onAnimationEnd
	 * set the same drawable.
	 */
	boolean isBackOfCardShowing = true;
	private TextView managedTxt, powerSavedTxt, tapToContinueTxt;
	private Button doneBtn, advancedBtn;
	Context context;
	private InterstitialAd interstitialad;

	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_optimizes_tick_screen);
		context = this;

		doneBtn = (Button) findViewById(R.id.doneBtn);
		advancedBtn = (Button) findViewById(R.id.advanceBtn);
		tickImg = (ImageView) findViewById(R.id.tickImg);

		managedTxt = (TextView) findViewById(R.id.managedTxt);
		powerSavedTxt = (TextView) findViewById(R.id.powerSavedTxt);
		tapToContinueTxt = (TextView) findViewById(R.id.taptoContinueTxt);

		doneBtn.setTypeface(AppClass.typeFaceLight);
		advancedBtn.setTypeface(AppClass.typeFaceLight);

		managedTxt.setTypeface(AppClass.typeFaceRegular);
		powerSavedTxt.setTypeface(AppClass.typeFaceRegular);
		tapToContinueTxt.setTypeface(AppClass.typeFaceLight);

		adview = (AdView) findViewById(R.id.Ads);
		// The banner is made visible only from onAdLoaded, after a load succeeds.
		adview.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				adview.setVisibility(View.VISIBLE);
			}
		});
		adview.loadAd(new AdRequest.Builder().build());

		interstitialad = new InterstitialAd(context);
		interstitialad.setAdUnitId(getString(R.string.interserial_id));
		interstitialad.loadAd(new AdRequest.Builder().build());
		// The interstitial is shown as soon as it loads, so it can appear over this screen at any
		// point in the timed sequence.
		interstitialad.setAdListener(new AdListener() {
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialad.show();
			}
		});

		doneBtn.setOnClickListener(this);
		advancedBtn.setOnClickListener(this);

		// Loaded from the fade_out resource. The same instance is shared by every delayed reveal
		// below.
		fadeIn = AnimationUtils.loadAnimation(OptimizesTickScreen.this,
				R.anim.fade_out);

		animation1 = AnimationUtils.loadAnimation(this, R.anim.to_middle);
		animation1.setAnimationListener(this);
		animation2 = AnimationUtils.loadAnimation(this, R.anim.from_middle);
		animation2.setAnimationListener(this);
		// After 1 second, the first half of the flip starts. Its end is handled in onAnimationEnd,
		// which chains on to the second half.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				tickImg.setAnimation(animation1);
				tickImg.startAnimation(animation1);
			}
		}, 1000);

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// managedTxt is revealed only when MainActivity.checkActivityVal is nonzero. When
				// it is zero, onResume has already hidden managedTxt and replaced the text of
				// powerSavedTxt.
				if (MainActivity.checkActivityVal != 0) {
					managedTxt.setAnimation(fadeIn);
					managedTxt.setVisibility(View.VISIBLE);

				}
			}
		}, 3000);

		// At 6 seconds the power-saved line fades in whatever the value of checkActivityVal.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				powerSavedTxt.setAnimation(fadeIn);
				powerSavedTxt.setVisibility(View.VISIBLE);
			}
		}, 6000);

		// At 8 seconds both buttons and the tap hint fade in together, as the last step of the
		// sequence.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				doneBtn.setAnimation(fadeIn);
				doneBtn.setVisibility(View.VISIBLE);
				advancedBtn.setAnimation(fadeIn);
				advancedBtn.setVisibility(View.VISIBLE);
				tapToContinueTxt.setAnimation(fadeIn);
				tapToContinueTxt.setVisibility(View.VISIBLE);
			}
		}, 8000);

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Sequence: animation1 ends, the image is set, and animation2 starts. When animation2
		// ends, this method takes the else branch and only toggles the flag.
		if (animation == animation1) {
			if (isBackOfCardShowing) {

				tickImg.setImageResource(R.drawable.tick_img);

			} else {
				tickImg.setImageResource(R.drawable.tick_img);

			}
			// Clearing first detaches the finished first half from the view, so that the second
			// half is the only animation applied.
			tickImg.clearAnimation();
			tickImg.setAnimation(animation2);
			tickImg.startAnimation(animation2);
		} else {
			isBackOfCardShowing = !isBackOfCardShowing;
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onClick(View v) {
		// Done starts MainActivity and finishes this screen. Advanced keeps this screen, so
		// pressing back from AdvancedList lands here again.
		switch (v.getId()) {

		case R.id.doneBtn:
			startActivity(new Intent(context, MainActivity.class));
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
			break;

		case R.id.advanceBtn:
			startActivity(new Intent(context, AdvancedList.class));
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;

		}
	}

	/**
	 * Back behaves the same as Done: it starts MainActivity with the right-push transition and
	 * finishes this screen.
	 */
	public void onBackPressed() {
		startActivity(new Intent(context, MainActivity.class));
		overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Example: if ListActivity.chkNoItm is 3, managedTxt shows the managed string, then " : 3
		// ", then the item string.
		if (MainActivity.checkActivityVal == 0) {
			managedTxt.setVisibility(View.INVISIBLE);
			powerSavedTxt.setText(getString(R.string.alreadyPowerSaved));
		} else {
			managedTxt.setText(getString(R.string.managed)+" : " +ListActivity.chkNoItm+" "+getString(R.string.item));

		}
	}
}
