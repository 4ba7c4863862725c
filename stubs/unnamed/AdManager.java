/*
 * Stand-in for the ad SDK that the app is built against (an ad service with a remove-ads
 * purchase). The real service is not rebuilt: this plain stand-in has only the members that
 * StartMidlet and MenuCanvas call. It draws numbered placeholder banners, shows plain screens for
 * the ads, Free Apps and exit, and answers every remove-ads purchase as not made.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;

import app.MenuCanvas;
import app.StartMidlet;

public class AdManager implements CommandListener {
    private static final Command BACK = new Command("Back", Command.BACK, 1);
    private static final Command EXIT = new Command("Exit", Command.EXIT, 1);

    private static AdManager instance;
    private static StartMidlet midlet;
    private static MenuCanvas canvas;

    private static int width, height, topY, bottomY;
    private static int topAdWidth = 240, topAdHeight = 50, bottomAdWidth = 240, bottomAdHeight = 50;
    private static int primaryColor, secondaryColor, tertiaryColor;

    // The free, ad-supported build: ads on, both features offered, one pair of banners loaded.
    private static boolean adEnabled = true, freeAppsEnabled = true, removeAdsEnabled = true;
    private static int adNumber = 1;
    private static boolean locked = false;

    public AdManager(StartMidlet midlet, MenuCanvas canvas) {
        AdManager.midlet = midlet;
        AdManager.canvas = canvas;
        instance = this;
    }

    public static void setAdLayout(int width, int height, int topY, int bottomY) {
        setScreenSize(width, height);
        AdManager.topY = topY;
        AdManager.bottomY = bottomY;
    }

    public static void setScreenSize(int width, int height) {
        AdManager.width = width;
        AdManager.height = height;
    }

    public static void setTopAdSize(int width, int height) {
        topAdWidth = width;
        topAdHeight = height;
    }

    public static void setBottomAdSize(int width, int height) {
        bottomAdWidth = width;
        bottomAdHeight = height;
    }

    public static void setPrimaryColor(int color) {
        primaryColor = color;
    }

    public static void setSecondaryColor(int color) {
        secondaryColor = color;
    }

    public static void setTertiaryColor(int color) {
        tertiaryColor = color;
    }

    public static int getTopAdWidth() {
        return topAdWidth;
    }

    public static int getTopAdHeight() {
        return topAdHeight;
    }

    public static int getBottomAdWidth() {
        return bottomAdWidth;
    }

    public static int getBottomAdHeight() {
        return bottomAdHeight;
    }

    public static void paintTopAd(Graphics g) {
        paintAd(g, topY, topAdWidth, topAdHeight);
    }

    public static void paintBottomAd(Graphics g) {
        paintAd(g, bottomY - bottomAdHeight, bottomAdWidth, bottomAdHeight);
    }

    private static void paintAd(Graphics g, int y, int w, int h) {
        int x = (width - w) / 2;
        g.setColor(primaryColor);
        g.fillRect(x, y, w, h);
        g.setColor(secondaryColor);
        g.drawRect(x, y, w - 1, h - 1);
        g.setColor(tertiaryColor);
        g.drawString("Ad " + adNumber, width / 2, y + (h - g.getFont().getHeight()) / 2,
                Graphics.HCENTER | Graphics.TOP);
    }

    public static boolean isAdEnabled() {
        return adEnabled;
    }

    /**
     * Deactivating marks the shown banners spent; the stand-in loads the next ones at once.
     */
    public static void setAdsActive(boolean active) {
        if (!active) {
            refresh();
        }
    }

    public static void refresh() {
        adNumber++;
    }

    public static int getRefreshInterval() {
        return 30;
    }

    public static boolean isFreeAppsEnabled() {
        return freeAppsEnabled;
    }

    public static boolean isRemoveAdsEnabled() {
        return removeAdsEnabled;
    }

    public static boolean isTopAdVisible() {
        return adEnabled;
    }

    public static boolean isBottomAdVisible() {
        return adEnabled;
    }

    public static boolean isAdsLocked() {
        return locked;
    }

    public static void openTopAd() {
        show(screen("Top ad", "Ad " + adNumber));
    }

    public static void openBottomAd() {
        show(screen("Bottom ad", "Ad " + adNumber));
    }

    public static void showFreeApps() {
        show(screen("Free Apps", "No free apps here."));
    }

    /**
     * The purchase stand-in answers unpaid: ads stay on.
     */
    public static void showRemoveAds() {
        show(screen("Remove Ads", "The purchase was not made. Ads stay on."));
    }

    public static void showExitAd(Displayable next) {
        Alert ad = new Alert("Ad", "Exit ad " + adNumber, null, null);
        ad.setTimeout(2000);
        locked = true;
        midlet.display.setCurrent(ad, next);
    }

    public static Displayable getExitScreen() {
        Form exit = screen("Exit", "Exit the piano?");
        exit.addCommand(EXIT);
        return exit;
    }

    public static String getDeviceModel() {
        String platform = System.getProperty("microedition.platform");
        return platform == null ? "" : platform;
    }

    private static Form screen(String title, String text) {
        Form form = new Form(title);
        form.append(text);
        form.addCommand(BACK);
        form.setCommandListener(instance);
        return form;
    }

    private static void show(Displayable screen) {
        locked = true;
        midlet.display.setCurrent(screen);
    }

    public void commandAction(Command c, Displayable d) {
        if (c == EXIT) {
            midlet.destroyApp(true);
        } else {
            locked = false;
            midlet.display.setCurrent(canvas);
        }
    }
}
