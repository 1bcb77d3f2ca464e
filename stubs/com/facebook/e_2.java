// Stand-in for the social SDK's obfuscated call made when the share screen opens: it only logs.
package com.facebook;

import android.util.Log;

public final class e_2 {

    private e_2() {
    }

    public static final class a_2 {

        private a_2() {
        }

        /**
         * Marks the share screen as opened; no SDK service is reachable, so it is only logged.
         */
        public static void a() {
            Log.i("FacebookSdk", "share screen opened; nothing is sent");
        }
    }
}
