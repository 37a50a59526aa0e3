// Stand-in for AdMob's AdRequest: an empty request made by AdRequest.Builder (no targeting options are used).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
