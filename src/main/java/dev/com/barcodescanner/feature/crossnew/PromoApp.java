/*
 * Adds no state or behaviour to PromoAppEntity, only a separate type, which PromoAppList.getPro()
 * returns for the cross-promotion pages.
 */
package dev.com.barcodescanner.feature.crossnew;

import dev.com.barcodescanner.data.room.model.PromoAppEntity;

/**
 * A promoted app for the cross-promotion pages: the same record as the promo card's entity.
 */
public class PromoApp extends PromoAppEntity {

    public PromoApp(String name, String description, String packageName) {
        super(name, description, packageName);
    }
}
