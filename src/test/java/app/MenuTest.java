/*
 * Taps the menu canvas at fixed points of the 240 by 400 test screen and checks which screen
 * opens, whether banners advance and which buttons the layout holds. Banner progress is read from
 * the number in the top banner screen's text, so each check opens and closes that screen. All
 * tests share one running MIDlet, so every test must leave the menu showing, which the After
 * method enforces.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

import unnamed.AdManager;

public class MenuTest extends MidletTest {
    @After
    public void backToTheMenu() throws Exception {
        // Back is fired only when the menu is not showing, since command throws when the shown
        // screen has no command with that label.
        if (midlet.display.getCurrent() != midlet.menuCanvas) {
            command("Back");
        }
        await(() -> midlet.display.getCurrent() == midlet.menuCanvas);
    }

    /** The number of the banners shown, read from the screen the top banner opens. */
    private static int bannerNumber() throws Exception {
        tap(120, 10);
        assertEquals("Top ad", shownTitle());
        // The text has the form Ad N, so dropping the three-character prefix leaves the number: Ad
        // 4 gives 4.
        int number = Integer.parseInt(shownText().substring("Ad ".length()));
        command("Back");
        await(() -> midlet.display.getCurrent() == midlet.menuCanvas);
        return number;
    }

    @Test
    public void aboutLoadsNewBanners() throws Exception {
        int before = bannerNumber();
        // The tap lands on the About button; bannerNumber then taps the canvas again, so About
        // must keep the menu showing.
        tap(30, 63);
        assertTrue(bannerNumber() > before);
    }

    @Test
    public void bannersChangeEveryThirtyTicks() throws Exception {
        int before = bannerNumber();
        for (int i = 0; i < 30; i++) {
            // Thirty ticks match the refresh interval that the ad stub reports.
            midlet.menuCanvas.tick();
        }
        assertTrue(bannerNumber() > before);
    }

    /** The top banner's screen is opened by bannerNumber in the tests above. */
    @Test
    public void theBottomBannerOpensItsScreen() throws Exception {
        tap(120, 390);
        assertEquals("Bottom ad", shownTitle());
    }

    @Test
    public void freeAppsOpensAndBackReturns() throws Exception {
        tap(30, 337);
        assertEquals("Free Apps", shownTitle());
        command("Back");
        await(() -> midlet.display.getCurrent() == midlet.menuCanvas);
    }

    @Test
    public void removeAdsIsUnpaidAndAdsStay() throws Exception {
        tap(210, 63);
        assertEquals("Remove Ads", shownTitle());
        assertTrue(shownText().contains("not made"));
        assertTrue(AdManager.isAdEnabled());
    }

    @Test
    public void aDragOffAButtonRunsNothing() throws Exception {
        midlet.menuCanvas.pointerPressed(30, 337);
        // Dragging off the pressed Free Apps button before release must cancel it; the sleep gives
        // any started action time to change the screen before the check.
        midlet.menuCanvas.pointerDragged(120, 200);
        midlet.menuCanvas.serviceRepaints();
        midlet.menuCanvas.pointerReleased(120, 200);
        Thread.sleep(300);
        assertSame(midlet.menuCanvas, midlet.display.getCurrent());
    }

    /**
     * Sets the stub's private feature flags by reflection, rebuilds the buttons and the layout,
     * and returns the private label list in order.
     */
    private static List<?> layoutFor(boolean freeApps, boolean removeAds) throws Exception {
        setOffered("freeAppsEnabled", freeApps);
        setOffered("removeAdsEnabled", removeAds);
        midlet.buttons = new MenuButtons();
        midlet.menuCanvas.updateMenuLayout(0);
        Field labels = MenuButtons.class.getDeclaredField("labels");
        labels.setAccessible(true);
        return (List<?>) labels.get(midlet.buttons);
    }

    private static void setOffered(String feature, boolean offered) throws Exception {
        Field field = AdManager.class.getDeclaredField(feature);
        field.setAccessible(true);
        field.setBoolean(null, offered);
    }

    @Test
    public void theLayoutHasAButtonForEachFeatureOffered() throws Exception {
        try {
            assertEquals(Arrays.asList("About", "Exit", "Free Apps"), layoutFor(true, false));
            // Offering Remove Ads without Free Apps adds no button.
            assertEquals(Arrays.asList("About", "Exit"), layoutFor(false, true));
            assertEquals(Arrays.asList("About", "Exit"), layoutFor(false, false));
            assertEquals(Arrays.asList("About", "Exit", "Free Apps", "Remove Ads"), layoutFor(true, true));
        } finally {
            // Restores the default, with both features offered, for the tests that follow.
            layoutFor(true, true);
        }
    }
}
