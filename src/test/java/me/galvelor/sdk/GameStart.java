package me.galvelor.sdk;

import com.action.attack.zombies.AppActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Starts the game's activity as a new app process would, and reads the log the parts write.
 */
public class GameStart {

    /** A new process has a new FacebookNativeManager; the test sandbox keeps the last one. */
    public static ActivityController<AppActivity> controller() {
        try {
            Constructor<FacebookNativeManager> constructor = FacebookNativeManager.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            Field instance = FacebookNativeManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, constructor.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static AppActivity start() {
        return controller().get();
    }

    public static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }
}
