package app;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts StartMidlet headless in MicroEmulator, as the phone would, and waits for its menu.
 */
public abstract class MidletTest {
    static StartMidlet midlet;

    @BeforeClass
    public static void start() {
        // Runs on a 240 x 400 device. The system class loader lets the cast below and the tests'
        // static access see the same classes as the MIDlet.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "400", "app.StartMidlet"});
        midlet = (StartMidlet) MIDletBridge.getCurrentMIDlet();
        // Waits through the splash and logo, about four seconds, well within await's limit.
        await(() -> midlet.display.getCurrent() == midlet.menuCanvas);
    }

    static void await(BooleanSupplier condition) {
        // Polls every 50 ms for up to 10 seconds, then asserts, so a condition still false at the
        // deadline fails the test.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static void tap(int x, int y) {
        // A tap is a press and a release at the same point, with no drag between.
        midlet.menuCanvas.pointerPressed(x, y);
        midlet.menuCanvas.pointerReleased(x, y);
    }

    /** The title of the screen that shows once the display has left the menu. */
    static String shownTitle() {
        await(() -> midlet.display.getCurrent() != midlet.menuCanvas);
        return midlet.display.getCurrent().getTitle();
    }

    /** The text of the plain screen now showing. */
    static String shownText() {
        // Assumes a Form whose first item is the StringItem that Form.append(String) adds.
        return ((StringItem) ((Form) midlet.display.getCurrent()).get(0)).getText();
    }

    /** Fires the current screen's command with that label, as the phone's soft key would. */
    static void command(String label) throws Exception {
        Displayable screen = midlet.display.getCurrent();
        // Displayable has no public getters for its commands or listener, so they are read by
        // reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        commands.setAccessible(true);
        listener.setAccessible(true);
        for (Object c : (Vector<?>) commands.invoke(screen)) {
            if (((Command) c).getLabel().equals(label)) {
                ((CommandListener) listener.invoke(screen)).commandAction((Command) c, screen);
                return;
            }
        }
        throw new AssertionError("no command " + label + " on " + screen.getTitle());
    }
}
