// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the view that holds a banner.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

/**
 * The SDK puts the loaded banner inside this layout, but here the layout always stays empty.
 */
public class IronSourceBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    LevelPlayBannerListener listener;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public ISBannerSize getSize() {
        return size;
    }

    public void setLevelPlayBannerListener(LevelPlayBannerListener listener) {
        this.listener = listener;
    }
}
