package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.util.ArrayList;

/** Static helpers for the toggle states and the installed user apps. */
public class Utills {

    /** The installed apps that are not system apps, filled by InstallApp. */
    public static ArrayList<RunningItem> installAppList = new ArrayList<RunningItem>();

    public static NetworkInfo WifiStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
    }

    /** Null where the device has no Bluetooth. */
    public static BluetoothAdapter BluetoothStatus() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** The screen-brightness mode: 1 is automatic. */
    public static int AutoBrightnessCheck(Context context) {
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void InstallApp(Context context) {
        installAppList.clear();
        for (ApplicationInfo info : context.getPackageManager().getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                RunningItem app = new RunningItem();
                app.setPak(info.packageName);
                installAppList.add(app);
            }
        }
    }

    /** 1 when an item of the list has that package, else 2. */
    public static int contain(ArrayList<RunningItem> list, String pak) {
        RunningItem item = new RunningItem();
        item.setPak(pak);
        return list.contains(item) ? 1 : 2;
    }
}
