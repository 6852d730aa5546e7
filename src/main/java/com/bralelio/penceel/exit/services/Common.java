package com.bralelio.penceel.exit.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The exit screen's lists, filled by SettingService, and the server addresses they come from.
 */
public class Common {
    // The app's server on this machine: images by name, and the exit lists.
    public static String PreviewURL = "http://localhost:8080/images/";
    public static String AppListURL = "http://localhost:8080/exit";

    public static ArrayList<AllApp> allAppsArrayList = new ArrayList<>();
    public static ArrayList<WithBanner> withBannersArrayList = new ArrayList<>();
    public static ArrayList<CommonAllApp> withoutBannersArrayList = new ArrayList<>();
    public static ArrayList<CommonAllApp> commonAllAppsArrayList = new ArrayList<>();

    /**
     * Opens the app's store page.
     */
    public static void getApp(Context context, String packageName) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }
}
