package com.google.android.gms.ads;

/** Stand-in for the ads SDK's ad request: a plain request with nothing in it. */
public final class AdRequest {

    private AdRequest() {
    }

    /**
     * There are no setters here, while the ads SDK's builder can add keywords.
     */
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
