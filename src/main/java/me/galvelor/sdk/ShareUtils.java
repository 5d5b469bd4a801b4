/*
 * Shares a link or an image through the Facebook share dialog for the Cocos2d-x game and reports
 * the outcome back on the GL thread. onInit must run before share, because it creates the
 * CallbackManager and ShareDialog that the share helpers use. The host activity must also forward
 * its results to onActivityResult, or the dialog's callbacks never fire. share stores the tag and
 * callback in static fields, parses the JSON request and posts the dialog work to the UI thread.
 * Each outcome becomes a shareCallback that hands a status/tag map to the stored callback.
 */
package me.galvelor.sdk;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareUtils {
	private static String TAG = "cocos2d-x:ShareUtils";
	/**
	 * Single eagerly created instance; the constructor is private, so getInstance is the only way
	 * to obtain it.
	 */
	private static ShareUtils instance = new ShareUtils();
	private static Cocos2dxActivity mAct = null;
	private static int SHARE_TYPE_LINK = 1;
	private static int SHARE_TYPE_IMAGE = 2;
	private static int SHARE_RESULT_OK = 0;
	private static int SHARE_RESULT_FAILED = -1;
	private static int SHARE_RESULT_CANCEL = -2;
	/**
	 * Only one tag and one callback are held. A share started before the previous one has reported
	 * replaces both, and the earlier result is then reported with the newer tag.
	 */
	private static String mShareTag = "";
	private static Callback<HashMap> mCallback = null;

	private CallbackManager callbackManager = null;
	private ShareDialog shareDialog = null;

	private ShareUtils() {
	}

	public static ShareUtils getInstance() {
		return instance;
	}

	public static void initActivity(Cocos2dxActivity act) {
		Log.d(TAG, "initActivity()");
		mAct = act;
	}

	/**
	 * Used by shareImageContent before it tries a file path. Returns null when the asset cannot be
	 * opened, and needs mAct already set by initActivity or onInit.
	 */
	public Bitmap getImageFromAssetsFile(String fileName) {
		Bitmap image = null;
		AssetManager am = mAct.getResources().getAssets();
		try {
			InputStream is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return image;
	}

	public Bitmap getImageFromPathFile(String fileName) {
		Bitmap image = BitmapFactory.decodeFile(fileName);
		return image;
	}

	public boolean onInit(Cocos2dxActivity act) {
		Log.d(TAG, "onInit()");
		mAct = act;

		// Dialog results reach the callback registered below only after onActivityResult forwards
		// them to this callbackManager.
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(act);
		shareDialog.registerCallback(callbackManager,
				new FacebookCallback<Sharer.Result>() {
					@Override
					public void onSuccess(Sharer.Result result) {
						Log.d(TAG, "onSuccess()");
						shareCallback run = new shareCallback(SHARE_RESULT_OK,
								mShareTag);
						// Posted to the GL thread so the game-side callback runs on the engine
						// thread rather than on the thread the SDK calls back on.
						mAct.runOnGLThread(run);
					}

					@Override
					public void onCancel() {
						Log.d(TAG, "onCancel()");
						shareCallback run = new shareCallback(
								SHARE_RESULT_CANCEL, mShareTag);
						mAct.runOnGLThread(run);
					}

					@Override
					public void onError(FacebookException error) {
						Log.d(TAG, "onError()");
						shareCallback run = new shareCallback(
								SHARE_RESULT_FAILED, mShareTag);
						mAct.runOnGLThread(run);
					}
				});

		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (callbackManager != null) {
			callbackManager.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns 0 once the request has parsed and the UI work has been posted, and 1 if jsonData is
	 * not valid JSON; the actual share result arrives later through callback. Example:
	 * {"type":2,"image":"share.png","hashTag":"#tag"} opens a photo dialog.
	 */
	public int share(final String strTag, final String jsonData,
			Callback<HashMap> callback) {
		Log.d(TAG, String.format("share(%s)", strTag));
		mCallback = callback;
		try {
			mShareTag = strTag;

			final JSONObject jsonObject = new JSONObject(jsonData);
			final int nType = jsonObject.optInt("type");
			final String strURL = jsonObject.optString("url");
			final String strTitle = jsonObject.optString("title");
			final String strContent = jsonObject.optString("content");
			final String strHashTag = jsonObject.optString("hashTag");

			mAct.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Starts as failure, so an unknown type reports SHARE_RESULT_FAILED; this
					// includes 0, which optInt returns when "type" is missing.
					int nRe = 1;
					if (nType == SHARE_TYPE_LINK) {
						nRe = shareLinkContent(strTag, strURL, strTitle,
								strContent);
					} else if (nType == SHARE_TYPE_IMAGE) {
						String strImage = jsonObject.optString("image");
						nRe = shareImageContent(strTag, strImage, strURL,
								strTitle, strContent, strHashTag);
					}

					if (nRe == 1) {
						shareCallback run = new shareCallback(
								SHARE_RESULT_FAILED, mShareTag);
						mAct.runOnGLThread(run);
					}
				}
			});

			return 0;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return 1;
	}

	/**
	 * Only the URL goes into the dialog; title and content appear only in the log. Returns 1 when
	 * the dialog cannot show link content.
	 */
	protected int shareLinkContent(String strTag, String strURL,
			String strTitle, String strContent) {
		if (ShareDialog.canShow(ShareLinkContent.class)) {
			ShareLinkContent linkContent = new ShareLinkContent.Builder()
					.setContentUrl(Uri.parse(strURL)).build();
			shareDialog.show(linkContent);
			Log.d(TAG, String.format(
					"shareLinkContent(%s,%s,%s,%s) - true", strTag, strURL,
					strTitle, strContent));
			return 0;
		} else {
			Log.d(TAG, String.format(
					"shareLinkContent(%s,%s,%s,%s) - false", strTag, strURL,
					strTitle, strContent));
			return 1;
		}
	}

	protected int shareImageContent(String strTag, String strImage,
			String strURL, String strTitle, String strContent,
			String strHashTag) {
		if (ShareDialog.canShow(SharePhotoContent.class)) {
			// The image name is tried first as an asset and then as a filesystem path; 1 is
			// returned if neither one decodes.
			Bitmap image = getImageFromAssetsFile(strImage);
			if (image == null) {
				image = getImageFromPathFile(strImage);
			}

			if (image == null) {
				Log.d(TAG, String.format(
						"shareImageContent(%s,%s,%s,%s,%s) - false(1)", strTag,
						strImage, strURL, strTitle, strContent));
				return 1;
			} else {
				SharePhoto photo = new SharePhoto.Builder().setBitmap(image)
						.build();
				SharePhotoContent content = new SharePhotoContent.Builder()
						.addPhoto(photo)
						.setShareHashtag(
								new ShareHashtag.Builder().setHashtag(
										strHashTag).build()).build();
				shareDialog.show(content);
				Log.d(TAG, String.format(
						"shareImageContent(%s,%s,%s,%s,%s) - true", strTag,
						strImage, strURL, strTitle, strContent));
				return 0;
			}
		} else {
			Log.d(TAG, String.format(
					"shareLinkContent(%s,%s,%s,%s,%s) - false(2)", strTag,
					strImage, strURL, strTitle, strContent));
			return 1;
		}
	}

	static class shareCallback implements Runnable {
		private int status = 0;
		private String tag = "";

		public shareCallback(int _status, String _tag) {
			this.status = _status;
			this.tag = _tag;
		}

		@Override
		public void run() {
			// The status is sent as its decimal string, e.g. "-2" for a cancel.
			HashMap<String, String> m1 = new HashMap<String, String>();
			m1.put("status", Integer.toString(this.status));
			m1.put("tag", this.tag);
			if (ShareUtils.mCallback != null) {
				ShareUtils.mCallback.accept(m1);
			}
		}
	}

}
