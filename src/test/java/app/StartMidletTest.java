package app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartMidletTest extends MidletTest {
    @Test
    public void startShowsTheMenuWithItsButtons() {
        // These match the 240 x 400 device MidletTest starts, measured in full-screen mode.
        assertEquals(240, StartScreen.width);
        assertEquals(400, StartScreen.height);
        // About is the top-left button, just under the top banner capped at 33 px.
        midlet.menuCanvas.pointerPressed(30, 63);
        assertEquals("About", midlet.buttons.getSelectedLabel());
        midlet.menuCanvas.pointerPressed(210, 337);
        assertEquals("Exit", midlet.buttons.getSelectedLabel());
    }
}
