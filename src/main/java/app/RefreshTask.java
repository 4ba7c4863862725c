package app;

import java.util.TimerTask;

/**
 * Timer task that forwards each tick to the canvas.
 */
final class RefreshTask extends TimerTask {

	private MenuCanvas gc;

	public RefreshTask(MenuCanvas gc) {
		this.gc = gc;
	}

	public final void run() {
		gc.tick();
	}

}
