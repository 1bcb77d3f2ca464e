// Stand-in for the Google Mobile Ads InitializationStatus: what start-up hands its listener.
package com.google.android.gms.ads.initialization;

/**
 * No getAdapterStatusMap here, unlike the SDK's InitializationStatus.
 */
public interface InitializationStatus {
}
