/*
 * Loads every bitmap the menu uses from the application's resources once, in the constructor, and
 * keeps them in package-visible fields that MenuCanvas reads through StartMidlet's images
 * reference.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class ImageBank {
    Image splashImage;
    Image logoImage;

    /**
     * These are handed to MenuButtons as the pressed images, so their sizes also set each button's
     * hit area.
     */
    Image aboutButtonImage;
    Image freeAppsButtonImage;
    Image exitButtonImage;
    Image removeAdsButtonImage;

    Image aboutHighlightImage;
    Image freeAppsHighlightImage;
    Image exitHighlightImage;
    Image removeAdsHighlightImage;

    Image closeIcon;
    Image freeAppsIcon;
    Image aboutIcon;
    Image menuBackground;
    Image removeAdsIcon;

    public ImageBank() {
        // All loads share one try block, so an IOException on any file stops the rest: that field
        // and every later one stay null, and only a stack trace is printed.
        try {


            logoImage = Image.createImage("/logo240X400.png");
            splashImage = Image.createImage("/Splash.jpg");

            aboutButtonImage = Image.createImage("/4.1.png");
            freeAppsButtonImage = Image.createImage("/3.1.png");
            exitButtonImage = Image.createImage("/2.1.png");
            removeAdsButtonImage = Image.createImage("/1.1.png");

            aboutHighlightImage = Image.createImage("/4.png");
            freeAppsHighlightImage = Image.createImage("/3.png");
            exitHighlightImage = Image.createImage("/2.png");
            removeAdsHighlightImage = Image.createImage("/1.png");

            closeIcon = Image.createImage("/Close.png");
            freeAppsIcon = Image.createImage("/Free-Apps.png");
            aboutIcon = Image.createImage("/About.png");
            menuBackground = Image.createImage("/Innaer-Page.png");
            removeAdsIcon = Image.createImage("/Remove-Ads.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
