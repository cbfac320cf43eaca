/*
 * Tells whether the view is attached to a window; a null view throws NullPointerException.
 */
package com.ironsource.adqualitysdk.sdk.config;

import android.view.View;

final class ViewUtils {
    static boolean isViewAttached(View view) {
        return view.isAttachedToWindow();
    }
}
