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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareUtilsTest {
    private AppActivity activity;
    private final List<String> results = new ArrayList<>();
    private final Callback<HashMap> callback = new Callback<HashMap>() {
        @Override
        public void accept(HashMap result) {
            results.add(result.get("status") + " " + result.get("tag"));
        }
    };

    @Before
    public void startGame() {
        activity = GameStart.start();
    }

    private Intent share(String tag, String json) {
        assertEquals(0, ShareUtils.getInstance().share(tag, json, callback));
        return shadowOf(activity).getNextStartedActivity();
    }

    private void answer(Intent intent, int resultCode) {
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
        assertEquals(List.of("0 link", "-2 again", "-1 third"), results);
    }

    @Test
    public void sharedImageFromAFilePath() throws Exception {
        File file = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = share("image", "{\"type\":2,\"image\":\"" + file.getPath() + "\",\"hashTag\":\"#zombies\"}");
        assertEquals("image/*", intent.getType());
        assertEquals(4, ((Bitmap) intent.getParcelableExtra(Intent.EXTRA_STREAM)).getWidth());
        answer(intent, Activity.RESULT_OK);
        assertEquals(List.of("0 image"), results);
    }

    @Test
    public void badSharesFail() {
        assertNull(share("unknown", "{\"type\":3}"));
        assertNull(share("missing", "{\"type\":2,\"image\":\"/no/such/shot.png\"}"));
        assertEquals(1, ShareUtils.getInstance().share("json", "{type", callback));
        assertEquals(List.of("-1 unknown", "-1 missing"), results);
    }
}
