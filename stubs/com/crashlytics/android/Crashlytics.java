// Stand-in for the Crashlytics kit: crash reporting that records nothing beyond Logcat.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

/**
 * Holds a core kit, reporting nothing; toString only names that core.
 */
public final class Crashlytics {

    private final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    @Override
    public String toString() {
        return "Crashlytics(" + core + ")";
    }

    public static final class Builder {

        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
