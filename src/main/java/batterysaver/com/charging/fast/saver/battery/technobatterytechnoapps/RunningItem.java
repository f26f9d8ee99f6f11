/*
 * Holds one row's label, package string, icon and check flag, along with pid, value and btn
 * fields. Identity in equals and hashCode is the package string alone, so two items with the same
 * pak are equal whatever their labels or flags. Utills.contain relies on this by searching a list
 * with a bare item that has only pak set.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.graphics.drawable.Drawable;

/**
 * One row of a list: a toggle (Wifi, Bluetooth, Auto Brightness) or an app. Items are equal when
 * their package names are, which the contains checks of the scans rely on.
 */
public class RunningItem {

    private CharSequence label;
    private String pak;
    private Drawable icon;
    private boolean chk;
    private int pid;
    private int value;
    private boolean btn;

    /**
     * Leaves every field null, false or 0; the lookups only need pak set afterwards.
     */
    public RunningItem() {
    }

    public RunningItem(CharSequence label, String pak, Drawable icon, boolean chk, int pid,
                       int value, boolean btn) {
        this.label = label;
        this.pak = pak;
        this.icon = icon;
        this.chk = chk;
        this.pid = pid;
        this.value = value;
        this.btn = btn;
    }

    public String getPak() {
        return pak;
    }

    public void setPak(String pak) {
        this.pak = pak;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public CharSequence getLabel() {
        return label;
    }

    public void setLabel(CharSequence label) {
        this.label = label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public boolean isChk() {
        return chk;
    }

    public void setChk(boolean chk) {
        this.chk = chk;
    }

    public void setBtn(boolean btn) {
        this.btn = btn;
    }

    @Override
    public boolean equals(Object o) {
        // Objects.equals treats two null paks as equal and avoids a NullPointerException when pak
        // is null.
        return o instanceof RunningItem && java.util.Objects.equals(pak, ((RunningItem) o).pak);
    }

    @Override
    public int hashCode() {
        // Matches equals: items with equal paks hash alike, and a null pak hashes to 0.
        return java.util.Objects.hashCode(pak);
    }
}
