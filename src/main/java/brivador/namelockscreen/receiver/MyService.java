/*
 * Runs as a started service that keeps a lockScreenReeiver registered for screen-off and screen-on
 * broadcasts from onCreate until onDestroy. Binding is refused because onBind returns null.
 */
package brivador.namelockscreen.receiver;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps the lock on: while it runs, a lockScreenReeiver hears the screen go off and on.
 */
public class MyService extends Service {
	lockScreenReeiver receiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		receiver = new lockScreenReeiver();
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		// Unregisters the same instance that onCreate registered, so onCreate must have run before
		// this.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
}
