// Stand-in for Facebook Audience Network: a native ad's media, shown as its body text.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MediaView extends TextView {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setText(nativeAd.getAdBody());
    }

    /** Nothing plays here, so no media event reaches the listener. */
    public void setListener(MediaViewListener mediaViewListener) {
    }
}
