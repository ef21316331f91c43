package com.fenledex.jj.util;

import android.provider.Settings;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.newutils.SpUtil2;

/**
 * The eye-protection settings, kept in the preferences: on/off, the screen brightness in percent
 * (by default the system's, 0 when it cannot be read) and the limits in minutes per session and
 * per day (0 = no limit, the default).
 */
public class EyeProtectionManager {
    private static final String KEY_ENABLE = "eye_protection_enable";
    private static final String KEY_BRIGHTNESS = "eye_protection_brightness";
    private static final String KEY_EACHTIME_LIMIT = "eye_protection_eachtime_limit";
    private static final String KEY_PERDAY_LIMIT = "eye_protection_perday_limit";

    private static final EyeProtectionManager INSTANCE = new EyeProtectionManager();

    public static EyeProtectionManager getInstance() {
        return INSTANCE;
    }

    public boolean isEyeProtectionEnable() {
        return SpUtil2.get(KEY_ENABLE, false);
    }

    public void setEyeProtectionEnable(boolean enable) {
        SpUtil2.put(KEY_ENABLE, enable);
    }

    public int getBrightness() {
        return SpUtil2.get(KEY_BRIGHTNESS, systemBrightness());
    }

    public void setBrightness(int brightness) {
        SpUtil2.put(KEY_BRIGHTNESS, brightness);
    }

    public int getEachtimeLimit() {
        return SpUtil2.get(KEY_EACHTIME_LIMIT, 0);
    }

    public void setEachtimeLimit(int minutes) {
        SpUtil2.put(KEY_EACHTIME_LIMIT, minutes);
    }

    public int getPerdayLimit() {
        return SpUtil2.get(KEY_PERDAY_LIMIT, 0);
    }

    public void setPerdayLimit(int minutes) {
        SpUtil2.put(KEY_PERDAY_LIMIT, minutes);
    }

    private static int systemBrightness() {
        try {
            int value = Settings.System.getInt(MyApp.getAppContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            return value * 100 / 255;
        } catch (Settings.SettingNotFoundException e) {
            return 0;
        }
    }
}
