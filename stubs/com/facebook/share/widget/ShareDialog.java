// Stand-in for the Facebook SDK's share dialog: an ACTION_SEND activity, its result routed by the CallbackManager.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;

public class ShareDialog {
    public static final int REQUEST_CODE = 0xface;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        // Always true here; the real check depends on the Facebook app or web dialog supporting
        // that content type.
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, new CallbackManager.ResultHandler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result());
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                } else {
                    callback.onError(new FacebookException("share failed: " + resultCode));
                }
            }
        });
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.contentUrl));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void show(SharePhotoContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // Only the first photo is sent; the real dialog shares every photo.
        intent.putExtra(Intent.EXTRA_STREAM, content.photos.get(0).bitmap);
        intent.putExtra(Intent.EXTRA_TEXT, content.hashtag);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
