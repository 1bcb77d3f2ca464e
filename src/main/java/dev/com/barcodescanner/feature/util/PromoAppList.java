/*
 * Supplies fixed lists of promoted apps and checks whether a package is installed. Each list is
 * built fresh and shuffled into random order on every call. getPro returns four PromoApp items and
 * getAltPromo three, while getRoomPro returns three PromoAppEntity objects. Every entry carries a
 * title, a description and a package name.
 */
package dev.com.barcodescanner.feature.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;

import dev.com.barcodescanner.data.room.model.PromoAppEntity;
import dev.com.barcodescanner.feature.crossnew.PromoApp;

public class PromoAppList {
    public static ArrayList<PromoApp> getPro() {
        ArrayList<PromoApp> list = new ArrayList<>();
        list.add(new PromoApp("Text on Photo",
                "Easy to add words to pictures with photo text editor app",
                "com.dev.quotesmaker.imagequotes"));
        list.add(new PromoApp("QR Code Scanner"
                , "QR code reader and scanner - qr barcode generator",
                "dev.com.qrcodefastest"));
        list.add(new PromoApp("Watermark Photo",
                "How to watermark photos, signature maker, design signature, watermark maker",
                "dev.com.camerafilter"));
        list.add(new PromoApp("Internet Speed Test"
                ,
                "How fast is my internet, test my internet speed, test wifi speed.",
                "dev.com.testwifi.networkspeedtest"));
        // Because the list is new and shuffled on each call, callers get no fixed order and can
        // change the result without affecting later calls.
        Collections.shuffle(list);
        return list;

    }

    public static boolean isPackageInstalled(Activity activity, String packagename) {
        try {
            // Only whether the package exists matters here. getPackageInfo throws
            // NameNotFoundException for a package that is not installed, which maps to false.
            activity.getPackageManager().getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException variable) {
            return false;
        }
    }

    public static ArrayList<PromoAppEntity> getRoomPro() {
        ArrayList<PromoAppEntity> list = new ArrayList<>();
        list.add(new PromoAppEntity("Text Photo Editor",
                "Easy to add text to photo with text editor app.",
                "com.dev.quotesmaker.imagequotes"));
        list.add(new PromoAppEntity("Watermark Photo"
                ,
                "How to watermark photos, create signature, design signature, watermark maker",
                "dev.com.camerafilter"));
        list.add(new PromoAppEntity("Wifi Speed Test",
                "How fast is my internet, test my internet speed, test wifi speed.",
                "dev.com.testwifi.networkspeedtest"));
        // For the same packages, the titles and descriptions here differ slightly from those in
        // getPro.
        Collections.shuffle(list);
        return list;
    }

    public static ArrayList<PromoApp> getAltPromo() {
        ArrayList<PromoApp> list = new ArrayList<>();
        list.add(new PromoApp("Text on Photo",
                "Easy to add words to pictures with photo text editor app",
                "com.dev.quotesmaker.imagequotes"));
        list.add(new PromoApp("Watermark Photo"
                , "How to watermark photos, signature maker, design signature, watermark maker",
                "dev.com.camerafilter"));
        list.add(new PromoApp("Internet Speed Test",
                "How fast is my internet, test my internet speed, test wifi speed.",
                "dev.com.testwifi.networkspeedtest"));
        Collections.shuffle(list);
        return list;
    }
}
