// Stand-in for the Facebook Audience Network SDK, which is not served here: no ad is ever loaded.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Empty; a FrameLayout so that wrap_content measures it as empty rather than as all the room given.
 */
public class AdIconView extends FrameLayout {
    public AdIconView(Context context) {
        super(context);
    }

    public AdIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
