/*
 * Carries a promoted app's name, description and package name, set once and only read afterwards;
 * AdViewFactory shows the first two and uses the third to choose the art and the install state.
 */
package dev.com.barcodescanner.data.room.model;

/**
 * A promoted app for the promo card of the banner slot.
 */
public class PromoAppEntity {
    private String name;
    private String description;
    private String packageName;

    public PromoAppEntity(String name, String description, String packageName) {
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
