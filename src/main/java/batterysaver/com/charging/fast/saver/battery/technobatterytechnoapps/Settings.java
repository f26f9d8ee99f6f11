/*
 * Settings screen with four tappable rows that share one click handler, which dispatches on the
 * view id. Back finishes the activity. About opens a dialog. Rate opens a fixed web link with
 * ACTION_VIEW. Feedback builds an email intent whose subject carries the device model and OS
 * release. A banner ad is requested once in onCreate, with no listener.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Settings extends Activity implements View.OnClickListener {
    private RelativeLayout aboutUsLay, rateUsLay, feedBackLay, backLay;
    Context context;
    private TextView aboutTxt, rateText, feedbackTxt;
   /**
    * release and model are filled only when feedback is tapped, and are used only in that email
    * subject.
    */
   private String release;
   private String model;
    private AdView adview;

    @Override
    @SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_settings);
        aboutUsLay = (RelativeLayout) findViewById(R.id.aboutLay);
        rateUsLay = (RelativeLayout) findViewById(R.id.rateUsLay);
        feedBackLay = (RelativeLayout) findViewById(R.id.feedbackLay);
        backLay = (RelativeLayout) findViewById(R.id.backlay);

        aboutTxt = (TextView) findViewById(R.id.textView3);
        rateText = (TextView) findViewById(R.id.textView4);
        feedbackTxt = (TextView) findViewById(R.id.textView5);

        aboutTxt.setTypeface(AppClass.typeFaceLight);
        rateText.setTypeface(AppClass.typeFaceLight);
        feedbackTxt.setTypeface(AppClass.typeFaceLight);

       adview = (AdView) findViewById(R.id.Ads);
        adview.loadAd(new AdRequest.Builder().build());
        aboutUsLay.setOnClickListener(this);
        rateUsLay.setOnClickListener(this);
        feedBackLay.setOnClickListener(this);
        backLay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backlay:
                finish();
                break;
            case R.id.aboutLay:
                dialog();
                break;
            case R.id.rateUsLay:
                // ACTION_VIEW with an https URI is handled by whichever installed app claims that
                // link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps&hl=en")));
                break;
            case R.id.feedbackLay:
                // If no app can handle the send intent, startActivity throws, and the catch shows
                // a toast instead of crashing.
                try {
                    // For a model "X1" on release "9", the subject ends in "[X1-9]".
                    release = Build.VERSION.RELEASE;
                    model = Build.MODEL;

                    Intent i = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the handlers offered to apps that accept
                    // email-style messages.
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@mail.example" });
                    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback - Techno Battery 1.0" + "[" + model + "-" + release + "]");
                    i.putExtra(Intent.EXTRA_TEXT, "");
                    startActivity(i);

                } catch (Exception e1) {
                    Toast.makeText(context, "Plz Install app for email", Toast.LENGTH_LONG)
                            .show();
                }
                break;

        }

    }

/**
 * Builds a new untitled Dialog from alert_aboutus on each About tap. Its OK row cancels the
 * dialog.
 */
public void dialog()
{final Dialog dialog = new Dialog(context);
// requestWindowFeature must be called before setContentView on a Dialog, which is why it comes
// first here.
dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

LayoutInflater li = LayoutInflater.from(context);
View promptsView = li.inflate(R.layout.alert_aboutus, null);
TextView view = (TextView) promptsView.findViewById(R.id.textView2);
TextView view1 = (TextView) promptsView.findViewById(R.id.textView4);
RelativeLayout okbtn = (RelativeLayout) promptsView.findViewById(R.id.dialogButton);

okbtn.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {
		dialog.cancel();
		
	}
});

dialog.setContentView(promptsView);
dialog.show();


}}
