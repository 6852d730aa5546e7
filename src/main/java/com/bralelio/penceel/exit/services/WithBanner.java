/*
 * Holds one banner entry's package, icon and promo banner strings, set in the constructor;
 * SettingService builds one per entry of the server's withBanners array.
 */
package com.bralelio.penceel.exit.services;

/**
 * An app in the exit screen's banner pager.
 */
public class WithBanner {
    String PackageName, Icon, PromoBanner;

    public WithBanner(String PackageName, String Icon, String PromoBanner) {
        this.PackageName = PackageName;
        this.Icon = Icon;
        this.PromoBanner = PromoBanner;
    }

    public String getPackageName() {
        return PackageName;
    }

    public String getIcon() {
        return Icon;
    }

    public String getPromoBanner() {
        return PromoBanner;
    }
}
