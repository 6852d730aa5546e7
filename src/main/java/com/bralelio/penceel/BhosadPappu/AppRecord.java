/*
 * Mutable record of nine string fields describing an app entry. Every field has a getter and a
 * setter. None of them checks its input, so null or empty values are stored and returned
 * unchanged.
 */
package com.bralelio.penceel.BhosadPappu;

public class AppRecord {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String AMID;
    /**
     * TTID is not a constructor argument, so it stays null until setTTID is called.
     */
    String TTID;
    String DAID;
    String PackageName;
    String AppName;
    String IconPath;
    String FullScreenPath;
    String Category;
    String Status;

    /**
     * Argument order differs from field order: DAID comes second and TTID is left out. IcoPath is
     * stored in IconPath.
     */
    public AppRecord(String AMID, String DAID, String PackageName, String AppName,
                   String IcoPath, String FullScreenPath,String Category,String Status) {
        this.AMID = AMID;
        this.DAID = DAID;
        this.PackageName = PackageName;
        this.AppName = AppName;
        this.IconPath = IcoPath;
        this.FullScreenPath = FullScreenPath;
        this.Category = Category;
        this.Status = Status;
    }

    public String getAMID() {
        return AMID;
    }

    public void setAMID(String AMID) {
        this.AMID = AMID;
    }

    public String getDAID() {
        return DAID;
    }

    public void setDAID(String DAID) {
        this.DAID = DAID;
    }

    public String getPackageName() {
        return PackageName;
    }

    public void setPackageName(String packageName) {
        PackageName = packageName;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getIconPath() {
        return IconPath;
    }

    public void setIconPath(String iconPath) {
        IconPath = iconPath;
    }

    public String getFullScreenPath() {
        return FullScreenPath;
    }

    public void setFullScreenPath(String fullScreenPath) {
        FullScreenPath = fullScreenPath;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * These TTID accessors are the only way outside this package to set or read the field.
     */
    public String getTTID() {
        return TTID;
    }

    public void setTTID(String TTID) {
        this.TTID = TTID;
    }

}
