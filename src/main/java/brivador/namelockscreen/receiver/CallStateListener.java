/*
 * Stops MyService while the phone rings or a call is off-hook and starts it again once the line is
 * idle, using the Context held by the receiver that created this listener.
 */
package brivador.namelockscreen.receiver;

import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {
	/**
	 * Read at each callback rather than copied, so the service calls use whatever Context that
	 * receiver stored on its latest broadcast.
	 */
	final lockScreenReeiver outerReceiver; 
	CallStateListener(lockScreenReeiver mReceiver) {
		super();
		this.outerReceiver = mReceiver;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// Ringing and off-hook both stop the service, and only idle starts it, so it stays stopped
		// for the whole call.
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			outerReceiver.context.stopService(new Intent(outerReceiver.context,MyService.class));
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
			outerReceiver.context.startService(new Intent(outerReceiver.context,MyService.class));
		} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
			outerReceiver.context.stopService(new Intent(outerReceiver.context,MyService.class));
		}
	}
}
