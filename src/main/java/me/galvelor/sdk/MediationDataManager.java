/*
 * Chooses one ad mediation network from a ";"-separated config string. readData checks the flag
 * field, then parses the remaining fields into MediationData entries or falls back to the two
 * built-in defaults, and hands that list to getMediation. getMediation first draws a weighted
 * random entry through randomMediation. If that entry's isDeviceSupport rejects the stored
 * Context, it takes the first supported entry in list order through orderMediation. Every device
 * check uses the Context given to the constructor.
 */
package me.galvelor.sdk;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Random;

/**
 * Picks an ad mediation from a ";"-separated config: the first field is the
 * enable flag ("1"), each following field describes one mediation.
 */
public class MediationDataManager {

	protected ArrayList listDefault = new ArrayList();
	protected ArrayList listMediation = new ArrayList();
	private Context mActivity = null;

	public MediationDataManager(Context context) {
		// The fallback used when an enabled config lists no readable mediation. 50 + 50 covers the
		// whole 1-99 roll.
		listDefault.add(new MediationData("ironsource", 50));
		listDefault.add(new MediationData("admob", 50));
		this.mActivity = context;
	}

	/**
	 * Returns null when field 0 is anything other than "1" (ads disabled), and may also return
	 * null when no candidate supports the device. Example: "1" alone splits into one field, so the
	 * defaults are used; "0;x" is treated as disabled and nothing is parsed.
	 */
	public MediationData readData(String strConfig, boolean bDebug) {
		MediationData mediation = null;

		String[] listData = strConfig.split(";");
		if (listData.length < 2 && listData[0].compareTo("1") == 0) {
			// Data Error
			Log.e("cocos2d-x", String.format(
					"MediationDataManager:readData(%s) - Data Error",
					strConfig));
			// default
			mediation = getMediation(listDefault, bDebug);
		} else if (listData[0].compareTo("1") != 0) {
			// AD disabled
			if (bDebug)
				Log.i("cocos2d-x", String.format(
						"MediationDataManager:readData(%s) - Disable AD[%s]",
						strConfig, listData[0]));
		} else {
			// Field 0 is the enable flag, so parsing starts at 1. Fields that data.read rejects
			// are dropped, and with none left the defaults are used.
			for (int i = 1; i < listData.length; i++) {
				MediationData data = new MediationData();
				if (data.read(listData[i], bDebug))
					listMediation.add(data);
			}

			// check device list
			mediation = getMediation(listMediation.isEmpty() ? listDefault : listMediation, bDebug);
		}

		return mediation;
	}

	/**
	 * Falls back to list order whenever the random pick is unsupported, so a supported entry is
	 * still found if any exists; the result is null only when none of the entries supports the
	 * device.
	 */
	protected MediationData getMediation(ArrayList listData, boolean bDebug) {
		MediationData mediation = null;
		// random
		mediation = randomMediation(listData, bDebug);
		if (mediation == null || !mediation.isDeviceSupport(mActivity)) {
			if (mediation != null && bDebug)
				Log.i("cocos2d-x", String.format(
						"MediationDataManager:getMediation()2 -%s[device not support]",
						mediation.strName));
			// order
			mediation = orderMediation(listData, bDebug);
			if (mediation != null && bDebug)
				Log.i("cocos2d-x", String.format(
						"MediationDataManager:getMediation()3 -%s[order]",
						mediation.strName));
		} else {
			// random success
			if (bDebug)
				Log.i("cocos2d-x", String.format(
						"MediationDataManager:getMediation()1 -%s[random]",
						mediation.strName));
		}

		return mediation;
	}

	protected MediationData randomMediation(ArrayList listData, boolean bDebug) {
		MediationData mediation = null;
		Random rand = new Random();
		// random 1 - 99
		int nRandom = rand.nextInt(99) + 1;
		if (bDebug)
			Log.i("cocos2d-x", String.format(
					"MediationDataManager:randomMediation() - Random[%d]",
					nRandom));
		int nPercent = 0;
		// Walks the cumulative weights. With the defaults 50,50, a roll of 50 stops at ironsource
		// (50 <= 50) and a roll of 51 stops at admob (51 <= 100). The roll never exceeds 99, so
		// weights summing to 99 already cover every roll.
		for (int i = 0; i < listData.size(); i++) {
			mediation = (MediationData) listData.get(i);
			nPercent += mediation.nPercent;
			if (nRandom <= nPercent) {
				if (bDebug)
					Log.i("cocos2d-x", String.format(
							"MediationDataManager:randomMediation() - %s[%d,%d]",
							mediation.strName, i, nPercent));
				return mediation;
			}
		}

		// error,return first
		mediation = (MediationData) listData.get(0);
		Log.e("cocos2d-x", String.format(
				"MediationDataManager:randomMediation() - %s(Error,The first)",
				mediation.strName));

		return mediation;
	}

	protected MediationData orderMediation(ArrayList listData, boolean bDebug) {
		MediationData mediation = null;
		for (int i = 0; i < listData.size(); i++) {
			mediation = (MediationData) listData.get(i);
			if (mediation.isDeviceSupport(mActivity)) {
				if (bDebug)
					Log.i("cocos2d-x", String.format(
							"MediationDataManager:orderMediation() - %s[%d]",
							mediation.strName, i));
				return mediation;
			}
		}
		Log.e("cocos2d-x",
				"MediationDataManager:orderMediation() - Error");
		return null;
	}
}
