package com.bralelio.penceel.HaramJada;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the last AMID fetched from the server, the first-time flag and the
 * chosen frame or shape (pip id).
 */
public class AppPreferences {
    private static final String PREFS_NAME = "penceel_prefs";
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getLastAMID() {
        return prefs.getString("LastAMID", "");
    }

    public void setLastAMID(String amid) {
        prefs.edit().putString("LastAMID", amid).commit();
    }

    public void setIsFirstTimeLoading(String value) {
        prefs.edit().putString("IsFirstTimeLoading", value).commit();
    }

    public String getPipId() {
        return prefs.getString("PipId", "0");
    }

    public void setPipId(String pipId) {
        prefs.edit().putString("PipId", pipId).commit();
    }
}
