/*
 * Creates the four Roboto typefaces from the app's assets and stores them in static fields, which
 * the activities pass to setTypeface.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.app.Application;
import android.graphics.Typeface;

/**
 * Loads the shared typefaces once at application start; the fields are null before this runs.
 */
public class AppClass extends Application {

    public static Typeface typeFaceLight;
    public static Typeface typeFaceThin;
    public static Typeface typeFaceMedium;
    public static Typeface typeFaceRegular;
    @Override
    public void onCreate() {
        super.onCreate();

        // The paths are relative to the assets folder; if a file is missing, createFromAsset
        // throws and the application fails to start.
        typeFaceLight=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
        typeFaceThin=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Thin.ttf");
        typeFaceMedium=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
        typeFaceRegular=Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
    }
}
