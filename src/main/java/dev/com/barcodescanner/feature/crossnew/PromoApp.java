package dev.com.barcodescanner.feature.crossnew;

/**
 * A promoted app for the cross-promotion pages.
 */
public class PromoApp {
    private String name;
    private String description;
    private String packageName;

    public PromoApp(String name, String description, String packageName) {
        this.name = name;
        this.description = description;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageName() {
        return packageName;
    }
}
