// Stand-in for the Cocos2d-x engine's activity: no GL view or game, only the frame layout and the game's thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    public FrameLayout mFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }

    /** The game's thread is the main thread here. */
    public void runOnGLThread(Runnable task) {
        runOnUiThread(task);
    }
}
