// Stand-in for the Facebook Audience Network Ad: an ad unit named by its placement id.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();
}
