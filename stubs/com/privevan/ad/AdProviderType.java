// Stand-in for the ad SDK's provider types (com.privevan.ad.AdProviderType), written from this app's calls.
package com.privevan.ad;

public enum AdProviderType {
    CSJ("csj"), GDT("gdt");

    private final String type;

    AdProviderType(String type) {
        this.type = type;
    }

    /** The key of this provider in the ad weights map. */
    public String getType() {
        return type;
    }
}
