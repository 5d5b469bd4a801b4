// Stand-in for Facebook Audience Network: the native ad view's templates.
package com.facebook.ads;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }
}
