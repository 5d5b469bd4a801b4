/*
 * Keeps a process-wide Context and exposes device, app and storage details through static getters.
 * init must run first: it stores the Context that getAppVersion, getPackageName, sendEmail and
 * checkPackage dereference, and it starts a background task that fills in the advertising ID.
 * Until that task finishes, getAdvertisingId returns an empty string. checkPackage also stores
 * three values that getBase64, getOrderCheckUrl and checkOrderOnline later hand back unchanged.
 */
package com.galvelor.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.Locale;

import me.galvelor.sdk.AppUtils;

public class SystemUtil {
	private static Context sContext = null;
	/**
	 * Starts empty and is replaced only when the background lookup succeeds, so readers see an
	 * empty string before a result arrives or when there is none.
	 */
	private static String advertId = "";

	public static void init(Context _sContext) {
		// 保存Context
		sContext = _sContext;

		// The advertising ID lookup blocks, so it runs off the calling thread; the result is
		// written straight into advertId rather than handed over through onPostExecute.
		AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				AdvertisingIdClient.Info idInfo = null;
				try {
					idInfo = AdvertisingIdClient.getAdvertisingIdInfo(sContext);
				} catch (GooglePlayServicesNotAvailableException e) {
					e.printStackTrace();
				} catch (GooglePlayServicesRepairableException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// If the lookup above failed, idInfo is still null and getId throws; catching that
				// leaves advertId at its previous value.
				try {
					advertId = idInfo.getId();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				return advertId;
			}

			@Override
			protected void onPostExecute(String advertId) {

			}
		};
		task.execute();

	}

	public static String getAdvertisingId() {
		return advertId;
	}

	public static String getAppVersion() {
		// 获取包管理器
		Context context = sContext;
		PackageManager pm = context.getPackageManager();
		// 通过包管理器获取指定包名的包信息
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e("galvelor.util.SystemUtil", "getAppVersion() - NameNotFoundException");
		}
		// Fallback when the package manager cannot find the app's own package.
		return "1.0";
	}

	public static String getPackageName() {
		return sContext.getPackageName();
	}

	public static String getSystemLanguage() {
		return Locale.getDefault().getLanguage();
	}

	public static Locale[] getSystemLanguageList() {
		return Locale.getAvailableLocales();
	}

	public static String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public static String getSystemModel() {
		return android.os.Build.MODEL;
	}

	public static String getDeviceBrand() {
		return android.os.Build.BRAND;
	}

	public static void logSystemInfo() {
		String TAG = "Android System Info";
		Log.i(TAG, "Device:" + getDeviceBrand());
		Log.i(TAG, "Model:" + getSystemModel());
		Log.i(TAG, "Language:" + getSystemLanguage());
		Log.i(TAG, "Version:" + getSystemVersion());
		Log.i(TAG, "SD Card Dir:" + getSDCardBaseDir());
		Log.i(TAG, "SD Card Dir:" + getDeviceId());
	}

	public static String getAppId() {
		String Result = "";
		return Result;
	}

	public static String getDeviceId() {
		String Result = "";
		return Result;
	}

	/**
	 * Builds a mailto: URI and asks the system for an ACTION_SENDTO handler; when no mail app is
	 * installed, the ActivityNotFoundException is logged instead of propagating.
	 */
	public static void sendEmail(String strData) {
		String mail = "";
		Log.i("cocos2d-x", "mail=" + mail);
		String eMail = "mailto:";
		eMail += mail;
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SENDTO);
		Uri content_url = Uri.parse(eMail);
		intent.setData(content_url);
		try {
			sContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
			Log.e("cocos2d-x", "There are no email applications installed.");
		}
	}

	public static boolean isSDCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns an empty string when external storage is not mounted; otherwise it returns the
	 * storage root plus a Download folder, so a root of /sdcard gives /sdcard/Download/.
	 */
	public static String getSDCardBaseDir() {
		String strPath = "";
		if (isSDCardMounted()) {
			strPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			strPath += "/Download/";
		}
		return strPath;
	}

	private static String strBase64 = "";
	private static String strUrl = "";
	private static boolean bOnlineOrder = false;

	/**
	 * sContext is cast to Activity, so init must have been given an Activity; the signature comes
	 * from AppUtils.loadCheckSign and is returned as is.
	 */
	public static String checkPackage(String _strBase64, String _strUrl, boolean _bOnlineCheck) {
		strBase64 = _strBase64;
		strUrl = _strUrl;
		bOnlineOrder = _bOnlineCheck;

		String strSign = AppUtils.loadCheckSign((Activity) sContext);
		return strSign;
	}

	public static String getBase64() {
		return strBase64;
	}

	public static String getOrderCheckUrl() {
		return strUrl;
	}

	public static boolean checkOrderOnline() {
		return bOnlineOrder;
	}
}
