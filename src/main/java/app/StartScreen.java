package app;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Start screen. It measures the screen, shows the splash and then the logo for about two seconds
 * each, then builds the menu and shows it.
 */
public final class StartScreen extends Canvas implements Runnable {
    /**
     * The full-screen size, measured once in the constructor. MenuCanvas reads it.
     */
    public static int width, height;
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    private StartMidlet midlet;
    private Image image;
    private boolean started = false;

    public StartScreen(StartMidlet midlet) {
        this.midlet = midlet;
        // Full-screen mode is set before measuring, so width and height cover the whole screen
        // rather than the area left beside soft-key labels.
        setFullScreenMode(true);
        width = getWidth();
        height = getHeight();
    }

    protected void showNotify() {
        // The sequence runs once, the first time the screen is shown.
        if (!started) {
            started = true;
            new Thread(this).start();
        }
    }

    /**
     * Runs on its own thread so the two-second sleeps never block painting. The menu layout is
     * built before the menu is made current.
     */
    public void run() {
        show(midlet.images.splashImage);
        show(midlet.images.logoImage);
        midlet.menuCanvas.updateMenuLayout(0);
        midlet.display.setCurrent(midlet.menuCanvas);
    }

    private void show(Image next) {
        image = next;
        repaint();
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
        }
    }

    protected void paint(Graphics g) {
        // Clears to black on every paint so the previous image leaves nothing behind.
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (image != null) {
            g.drawImage(image, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }
}
