package com.bralelio.penceel.exit.services;

/**
 * An app in the exit screen's icon strip.
 */
public class CommonAllApp {
    String PackageName, Icon;

    public CommonAllApp(String PackageName, String Icon) {
        this.PackageName = PackageName;
        this.Icon = Icon;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getIcon() {
        return Icon;
    }
}
