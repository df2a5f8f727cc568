/*
 * Builds a device identifier string and caches it in a static field. GetDeviceGuid joins a
 * telephony device id, or its ANDROID_ID fallback, with ANDROID_ID. On any exception it instead
 * returns a hash-based UUID built from Build fields, without caching that UUID.
 */
package com.cocos.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.cocos.lib.CocosHelper;

import java.util.UUID;

public class Device {
	private static String mDeviceGuid = "";
	private static final String TAG = "Device";

	public static String GetDeviceGuid() {
		try {
			// Once mDeviceGuid is non-empty it is returned as is; a result that comes out empty
			// stays empty and is recomputed on the next call.
			if (mDeviceGuid.isEmpty()) {
				String device_id = getIMEI(CocosHelper.getActivity()
						.getApplicationContext());
				if (TextUtils.isEmpty(device_id)) {
					device_id = "";
				}
				Log.d(TAG, "device_id : " + device_id);
				String android_id = Settings.Secure
						.getString(CocosHelper.getActivity()
								.getApplicationContext().getContentResolver(),
								Settings.Secure.ANDROID_ID);
				if (android_id == null) {
					android_id = "";
				}
				Log.d(TAG, "device_id : " + android_id);
				// When getIMEI fell back to ANDROID_ID, the same id appears twice here, for
				// example "a1b2" becomes "a1b2a1b2".
				mDeviceGuid = device_id + android_id;
				Log.d(TAG, "mDeviceGuid : " + mDeviceGuid);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return getUniquePsuedoID();
		}

		return mDeviceGuid;
	}

	/**
	 * Any exception, including a missing phone permission, is caught, and every path that finds no
	 * id ends in getUniquePsuedoID.
	 */
	public static String getIMEI(Context context) {
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());

			// A null device id is appended as the text "null". That case falls back to ANDROID_ID alone.
			if (sb.length() > 0 && !TextUtils.equals(sb.toString(), "null")) {
				return sb.toString().trim();
			} else {
				String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
				if (!TextUtils.isEmpty(androidId))
					return androidId.trim();
			}
		} catch (Exception ex) {
			return getUniquePsuedoID();
		}
		return getUniquePsuedoID();
	}

	public static String getUniquePsuedoID() {
		// "35" followed by seven digits, each the length of a Build string modulo 10; for example,
		// a BOARD of length 13 contributes 3.
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
				+ (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);

		String serial = null;
		try {
			// Build.SERIAL is read by reflection; if that fails, the literal "serial" is hashed
			// instead, so the UUID's low half is then the same on every device.
			serial = Build.class.getField("SERIAL").get(null).toString();
			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
		} catch (Exception e) {
			serial = "serial";
		}
		return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
	}



}
