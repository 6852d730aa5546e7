package com.bralelio.penceel.HaramJada;

import android.graphics.Bitmap;

/**
 * State shared by the screens: the picked photo and the steps made from it, the ad unit ids and
 * the settings address.
 */
public class AppState {
    public static Bitmap bitmap, Original, BlurBitmapTemp, FinalBitmap;

    // Placeholder ids for the ad stand-ins; they name no ad account.
    public static String BG_Banner_KEY = "fb-banner-placeholder";
    public static String BG_Intertitial_KEY = "fb-interstitial-placeholder";
    public static String BG_Native_KEY = "fb-native-placeholder";
    public static String AM_BANNER_ON_HOME = "am-banner-placeholder";
    public static String AM_INTERTITIAL = "am-interstitial-placeholder";
    public static String AM_NATIVE_BIG_HOME = "am-native-placeholder";
    public static String TestDeviceID = "am-test-device-placeholder";
    public static String TestDeviceFB = "fb-test-device-placeholder";

    // The app's server on this machine. Callers append "amid=<last AMID>".
    public static String SettingUrl = "http://localhost:8080/settings?";
}
