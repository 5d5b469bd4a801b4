// Stand-in for Facebook Audience Network: an ad of one placement.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
