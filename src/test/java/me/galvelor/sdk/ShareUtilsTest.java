/*
 * Shares through AppActivity.share and reads the intent that was started. The chooser's answer is
 * fed back with receiveResult, which reaches AppActivity.onActivityResult and so ShareUtils. The
 * tests then collect the result maps the share callback logged. Native graphics mode lets the
 * Bitmap really be encoded to PNG and decoded again.
 */
package me.galvelor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.action.attack.zombies.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareUtilsTest {
    private AppActivity activity;

    @Before
    public void startGame() {
        activity = GameStart.start();
    }

    private Intent share(String tag, String json) {
        // share returns 0 even when no intent is started, as badSharesFail shows.
        assertEquals(0, AppActivity.share(tag, json));
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The result maps the game's thread logged. */
    private static List<String> results() {
        List<String> results = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d-x")) {
            if (item.msg.startsWith("AppActivity:onShareResult(")) {
                // Keeps only the map's text by cutting the prefix and the closing ")".
                results.add(item.msg.substring("AppActivity:onShareResult(".length(), item.msg.length() - 1));
            }
        }
        return results;
    }

    private void answer(Intent intent, int resultCode) {
        // The result comes back with no data intent.
        shadowOf(activity).receiveResult(intent, resultCode, null);
    }

    @Test
    public void sharedLinkReportsEachResult() {
        Intent intent = share("link", "{\"type\":1,\"url\":\"https://game.example/zombies\",\"title\":\"t\"}");
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("https://game.example/zombies", intent.getStringExtra(Intent.EXTRA_TEXT));
        answer(intent, Activity.RESULT_OK);
        answer(share("again", "{\"type\":1,\"url\":\"https://game.example\"}"), Activity.RESULT_CANCELED);
        answer(share("third", "{\"type\":1,\"url\":\"https://game.example\"}"), Activity.RESULT_FIRST_USER);
        // RESULT_OK gives 0, RESULT_CANCELED gives -2 and RESULT_FIRST_USER gives -1.
        assertEquals(List.of("{tag=link, status=0}", "{tag=again, status=-2}", "{tag=third, status=-1}"), results());
    }

    @Test
    public void sharedImageFromAFilePath() throws Exception {
        File file = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 4x4 PNG, so the share can decode it from the path.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = share("image", "{\"type\":2,\"image\":\"" + file.getPath() + "\",\"hashTag\":\"#zombies\"}");
        assertEquals("image/*", intent.getType());
        // The decoded Bitmap itself is the EXTRA_STREAM, so its width of 4 proves the file was
        // read.
        assertEquals(4, ((Bitmap) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getWidth());
        answer(intent, Activity.RESULT_OK);
        assertEquals(List.of("{tag=image, status=0}"), results());
    }

    @Test
    public void badSharesFail() {
        // An unknown type starts nothing and reports status -1 at once, with no result from the
        // chooser.
        assertNull(share("unknown", "{\"type\":3}"));
        assertNull(share("missing", "{\"type\":2,\"image\":\"/no/such/shot.png\"}"));
        // Unparsable JSON returns 1 and logs no result map.
        assertEquals(1, AppActivity.share("json", "{type"));
        assertEquals(List.of("{tag=unknown, status=-1}", "{tag=missing, status=-1}"), results());
    }
}
