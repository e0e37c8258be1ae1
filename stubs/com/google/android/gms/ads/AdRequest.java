// Stand-in for the Google Mobile Ads SDK's ad request, which the registry does not serve.
// It carries nothing: the stand-in's ads are not fetched from anywhere.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
