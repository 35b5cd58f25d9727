/*
 * The autoconfig client's own settings, kept between runs in a properties file (the system
 * property vlautoconfig.settings names it; by default .vlautoconfig/autoconfig.properties in the
 * user's home): whether the schedule and alarm systems run, the log/config split and its sliders,
 * how many log events are shown, and the profile dialog's bounds and sliders.
 */
package com.quasaria.vistalinkautoconfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * All getters and setters share one Properties map. Getters read only that map, so the file's
 * values take effect after loadSystemSettings. Setters change nothing on disk until
 * saveSystemSettings.
 */
public class VLAutoConfigSystemSettings {

    /**
     * The profile slider position returns this when its key is missing or not a number, so callers
     * can tell "never stored" from a real position.
     */
    public static final int INVALID_DIMENSION = -1;

    /**
     * Created on first use by getInstance, under the class lock.
     */
    private static VLAutoConfigSystemSettings instance = null;

    /**
     * Every value is kept as a string: setters convert with String.valueOf, and getters parse it
     * back.
     */
    private final Properties properties = new Properties();

    /** Bounds of the profile dialog and its configuration/hardware slider as last closed. */
    public static class ProfileDialogSizing {
        /**
         * Each field is read from a key of the same suffix ("profileDialog.x" and so on) and is 0
         * when that key is missing or not a number.
         */
        public int profileDialog_x;
        public int profileDialog_y;
        public int profileDialog_w;
        public int profileDialog_h;
        public int profileDialog_configTreeSlider;
    }

    /**
     * Synchronized so two first callers cannot create two instances. Creating one does not read
     * the file, so loadSystemSettings must be called before the getters return stored values.
     */
    public static synchronized VLAutoConfigSystemSettings getInstance() {
        if (instance == null) {
            instance = new VLAutoConfigSystemSettings();
        }
        return instance;
    }

    /**
     * The path is worked out again on each call. With no vlautoconfig.settings property and a home
     * of /home/u, it is /home/u/.vlautoconfig/autoconfig.properties.
     */
    static File getSettingsFile() {
        String path = System.getProperty("vlautoconfig.settings");
        if (path == null) {
            path = System.getProperty("user.home") + File.separator + ".vlautoconfig" + File.separator + "autoconfig.properties";
        }
        return new File(path);
    }

    public void loadSystemSettings() {
        // Clearing first means a reload drops keys that are no longer in the file, and a missing
        // file leaves every getter at its default.
        properties.clear();
        File file = getSettingsFile();
        if (!file.exists()) {
            return;
        }
        // A read error is printed rather than thrown, so the caller cannot tell it from a missing
        // file.
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        }
        catch (IOException e) {
            System.out.println("VLAutoConfigSystemSettings: unable to read " + file + ": " + e.getMessage());
        }
    }

    public void saveSystemSettings() {
        File file = getSettingsFile();
        // Creates the settings folder on first save. getAbsoluteFile gives a relative path such as
        // "a.properties" a parent, since its getParentFile alone would be null. If mkdirs fails,
        // opening the stream throws and the error is printed.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // The file is overwritten with the whole map, so keys removed from memory also
            // disappear from disk.
            properties.store(out, "autoconfig client settings");
        }
        catch (IOException e) {
            System.out.println("VLAutoConfigSystemSettings: unable to write " + file + ": " + e.getMessage());
        }
    }

    /**
     * A missing key yields the default as text, which parses back to the default. Stored text is
     * trimmed, so " 350 " gives 350, while "abc" or "" gives the default.
     */
    private int getInt(String key, int defaultValue) {
        try {
            return Integer.parseInt(properties.getProperty(key, String.valueOf(defaultValue)).trim());
        }
        catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * A Boolean becomes "true" or "false", which Boolean.parseBoolean reads back, and an Integer
     * becomes its decimal digits.
     */
    private void setValue(String key, Object value) {
        properties.setProperty(key, String.valueOf(value));
    }

    /**
     * Missing keys read as false, and parseBoolean treats any text other than "true" in any case,
     * such as "yes", as false.
     */
    public boolean isSchedulerSystemEnabled() {
        return Boolean.parseBoolean(properties.getProperty("schedulerSystemEnabled", "false"));
    }

    public void setSchedulerSystemEnabled(boolean enabled) {
        setValue("schedulerSystemEnabled", Boolean.valueOf(enabled));
    }

    public boolean isAlarmEventSystemEnabled() {
        return Boolean.parseBoolean(properties.getProperty("alarmEventSystemEnabled", "false"));
    }

    public void setAlarmEventSystemEnabled(boolean enabled) {
        setValue("alarmEventSystemEnabled", Boolean.valueOf(enabled));
    }

    public boolean isVerticalEnabled() {
        return Boolean.parseBoolean(properties.getProperty("verticalEnabled", "false"));
    }

    public void setVerticalEnabled(boolean enabled) {
        setValue("verticalEnabled", Boolean.valueOf(enabled));
    }

    public int getProfileSliderPos() {
        return getInt("profileSliderPos", INVALID_DIMENSION);
    }

    public void setProfileSliderPos(int pos) {
        setValue("profileSliderPos", Integer.valueOf(pos));
    }

    public int getProfileLogSliderPos() {
        return getInt("profileLogSliderPos", 350);
    }

    public void setProfileLogSliderPos(int pos) {
        setValue("profileLogSliderPos", Integer.valueOf(pos));
    }

    /**
     * Defaults of 50 here and 100 for the log display below apply when nothing, or text that is
     * not a number, is stored.
     */
    public int getGeneralLogDisplayEvents() {
        return getInt("generalLogDisplayEvents", 50);
    }

    public void setGeneralLogDisplayEvents(int events) {
        setValue("generalLogDisplayEvents", Integer.valueOf(events));
    }

    public int getLogDisplayEvents() {
        return getInt("logDisplayEvents", 100);
    }

    public void setLogDisplayEvents(int events) {
        setValue("logDisplayEvents", Integer.valueOf(events));
    }

    public int getSchedProfileSliderPos() {
        return getInt("schedProfileSliderPos", 0);
    }

    public void setSchedProfileSliderPos(int pos) {
        setValue("schedProfileSliderPos", Integer.valueOf(pos));
    }

    public int getAlarmProfileSliderPos() {
        return getInt("alarmProfileSliderPos", 0);
    }

    public void setAlarmProfileSliderPos(int pos) {
        setValue("alarmProfileSliderPos", Integer.valueOf(pos));
    }

    /** Null until the profile dialog has been closed once. */
    public ProfileDialogSizing getProfileDialogSizing() {
        // The presence of the width key alone decides. setProfileDialogSizing writes all five keys
        // together, so a missing or malformed one among the rest reads as 0.
        if (!properties.containsKey("profileDialog.w")) {
            return null;
        }
        ProfileDialogSizing sizing = new ProfileDialogSizing();
        sizing.profileDialog_x = getInt("profileDialog.x", 0);
        sizing.profileDialog_y = getInt("profileDialog.y", 0);
        sizing.profileDialog_w = getInt("profileDialog.w", 0);
        sizing.profileDialog_h = getInt("profileDialog.h", 0);
        sizing.profileDialog_configTreeSlider = getInt("profileDialog.configTreeSlider", 0);
        return sizing;
    }

    /**
     * Changes only the map; the values reach disk at the next saveSystemSettings.
     */
    public void setProfileDialogSizing(int x, int y, int w, int h, int configTreeSlider) {
        setValue("profileDialog.x", Integer.valueOf(x));
        setValue("profileDialog.y", Integer.valueOf(y));
        setValue("profileDialog.w", Integer.valueOf(w));
        setValue("profileDialog.h", Integer.valueOf(h));
        setValue("profileDialog.configTreeSlider", Integer.valueOf(configTreeSlider));
    }

    /** Forgets the advanced configuration dialog's bounds. */
    public void clearAdvancedConfigSizing() {
        // Removing through the keySet view deletes the entries from the map itself. None of this
        // class's setters write "advancedConfig." keys, so they come only from a loaded file.
        properties.keySet().removeIf(key -> ((String) key).startsWith("advancedConfig."));
    }
}
