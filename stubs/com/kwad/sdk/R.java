// Stand-in for the Kuaishou ad SDK's resource class (com.kwad.sdk.R), which no registry serves;
// the sources use only its black and white colours, here the platform's own.
package com.kwad.sdk;

public final class R {

    private R() {
    }

    public static final class color {
        public static final int black = android.R.color.black;
        public static final int white = android.R.color.white;

        private color() {
        }
    }
}
