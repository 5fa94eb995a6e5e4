/*
 * Reports whether the device's active network is available and connected, through one shared
 * instance.
 */
package brivador.namelockscreen.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
	private static ConnectivityChecker INSTANCE = new ConnectivityChecker();
	static Context appContext;
	boolean connected = false;
	ConnectivityManager connectivityManager;

	public static ConnectivityChecker getInstance(Context ctx) {
		// Every call overwrites the static context with the one given and returns the same single
		// instance.
		appContext = ctx;

		return INSTANCE;
	}

	public boolean isOnline(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			connected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();
			return connected;

		} catch (Exception e) {
			// On an exception the last computed result is returned, which is false until a check
			// has succeeded.
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}
}
