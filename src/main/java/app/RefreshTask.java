/*
 * TimerTask that forwards each run to MenuCanvas.tick on the timer thread.
 */
package app;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {

	private MenuCanvas canvas;

	public RefreshTask(MenuCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		canvas.tick();
	}

}
