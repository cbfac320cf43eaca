// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the size of a banner's container.
package com.ironsource.mediationsdk;

public class ISContainerParams {
    private final int width;
    private final int height;

    public ISContainerParams(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
