// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the banner size.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize SMART = new ISBannerSize();
    private boolean adaptive;
    private ISContainerParams containerParams;

    public void setAdaptive(boolean adaptive) {
        this.adaptive = adaptive;
    }

    public void setContainerParams(ISContainerParams containerParams) {
        this.containerParams = containerParams;
    }
}
