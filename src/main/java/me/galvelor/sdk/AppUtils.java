/*
 * Hashes the app's own signing certificate with MD5 and returns it as hex text, for code that
 * checks the package.
 */
package me.galvelor.sdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppUtils {
    private static String TAG = "cocos2d-x:AppUtils";

    /**
     * Returns the lower-case hex MD5 of the first certificate the package is signed with, or ""
     * when the package has none or can't be read.
     */
    public static String loadCheckSign(Activity activity) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            if (signatures == null || signatures.length == 0) {
                Log.e(TAG, "loadCheckSign() - no signature");
                return "";
            }
            // Only signatures[0] is hashed, so a package with several certificates gives the first
            // one's digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // A Byte formatted with %02x adds 256 when negative, so -1 gives "ff" and 10 gives
                // "0a". The 16-byte digest becomes 32 lower-case characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            Log.e(TAG, "loadCheckSign() - " + e);
        }
        return "";
    }
}
