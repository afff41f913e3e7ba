// Stand-in for the Facebook Audience Network SDK, which is not served here: no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Empty; a FrameLayout so that wrap_content measures it as empty rather than as all the room given.
 */
public class AdOptionsView extends FrameLayout {
    public AdOptionsView(Context context, NativeBannerAd ad, NativeAdLayout adLayout) {
        super(context);
    }
}
