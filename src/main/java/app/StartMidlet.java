/*
 * MIDlet entry point that creates and holds the objects other classes reach through it, sets a
 * fixed 240x400 ad layout and colours on AdManager, shows StartScreen on start and stops all
 * sounds on destroy.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AdManager;

public class StartMidlet extends MIDlet {
    public Display display = Display.getDisplay(this);
    public StartScreen startScreen ;
    public MenuCanvas menuCanvas;
    public ImageBank images = new ImageBank();
    MenuButtons buttons;
    private AdManager adManager;



    public StartMidlet(){
        // StartScreen is built before MenuCanvas because MenuCanvas reads its font; images and
        // display come from field initializers, which run before this body.
        startScreen = new StartScreen(this);
        menuCanvas = new MenuCanvas(this);
        buttons= new MenuButtons();


        adManager = new AdManager(this, menuCanvas);


        AdManager.setAdLayout(240, 400, 2, 400);
        AdManager.setScreenSize(240, 400);

        AdManager.setPrimaryColor(0x00FC98E0);
        AdManager.setSecondaryColor(0x00F929DA);
        AdManager.setTertiaryColor(0x000716F0);


    }

    public void destroyApp(boolean unconditional) {
        SoundPlayer.stopAll();

        notifyDestroyed();
    }

    protected void pauseApp() {

    }

    protected void startApp() {
        display.setCurrent(startScreen);

    }
    public final void refreshAds() {
        adManager.refresh();
    }
    public static void openRemoveAds() {
        AdManager.showRemoveAds();
    }

    public static void openFreeApps() {
        AdManager.showFreeApps();

    }
}
