/*
 * Drives the exit path: the Exit button shows a timed alert titled Ad, the display then passes to
 * the Exit screen, and that screen's Exit command ends the MIDlet.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends MidletTest {
    @Test
    public void exitShowsTheExitAdThenTheExitScreenWhoseExitEndsTheMidlet() throws Exception {
        tap(210, 337);
        assertEquals("Ad", shownTitle());
        await(() -> "Exit".equals(midlet.display.getCurrent().getTitle()));
        command("Exit");
        await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
