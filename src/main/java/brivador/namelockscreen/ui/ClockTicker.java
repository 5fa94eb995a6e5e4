/*
 * Runs one clock update on its owner, then reposts itself on the same handler a second later.
 */
package brivador.namelockscreen.ui;

import android.os.Handler;

class ClockTicker implements Runnable {
	private final Handler handler;
	final LockScreen owner;

	ClockTicker(LockScreen owner, Handler handler) {
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void run() {
		owner.updateClock();
		handler.postDelayed(this, 1000);
	}
}
