/*
 * Holds one app's name, package, icon and short description as plain strings, set once in the
 * constructor and read through getters; SettingService builds one per entry of the server's
 * allApps array.
 */
package com.bralelio.penceel.exit.services;

/**
 * An app in the exit screen's list.
 */
public class AllApp {
    String AppName, PackageName, Icon, ShortDiscription;

    public AllApp(String AppName, String PackageName, String Icon, String ShortDiscription) {
        this.AppName = AppName;
        this.PackageName = PackageName;
        this.Icon = Icon;
        this.ShortDiscription = ShortDiscription;
    }

    public String getAppName() {
        return AppName;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getIcon() {
        return Icon;
    }

    public String getShortDiscription() {
        return ShortDiscription;
    }
}
