package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Loads the shared typefaces once at application start; the fields are null before this runs. Note
 * that typeFacethin holds Roboto-Light and typeFaceLight holds Roboto-Thin.
 */
public class AppClass extends Application {

    public static Typeface typeFacethin;
    public static Typeface typeFaceLight;
    public static Typeface typeFaceMedium;
    public static Typeface typeFaceRegular;
    @Override
    public void onCreate() {
        super.onCreate();

        typeFacethin=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        typeFaceLight=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Thin.ttf");
        typeFaceMedium=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
        typeFaceRegular=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
    }
}
