/*
 * Shows the main menu as a full-screen canvas that also serves as a touch keyboard of piano
 * samples. updateMenuLayout reads the ad state, picks two to four corner buttons, and registers
 * and builds them in the MenuButtons held by StartMidlet; painting and pointer handling rely on
 * that having run. A press is checked against the ad banners, then the buttons, and otherwise
 * mapped to a key for SoundPlayer.play, while the release acts on the button chosen at press time.
 * While the canvas is shown, a Timer calls tick once a second.
 */
package app;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdManager;

public final class MenuCanvas extends Canvas {
	/**
	 * Shared application object; images, buttons, display and the start screen are all reached
	 * through it.
	 */
	private StartMidlet midlet;
	/**
	 * Copied from StartScreen's static size in the constructor; layout, painting and hit tests use
	 * these rather than getWidth and getHeight.
	 */
	private int screenWidth = 0, screenHeight =0;
	private String currentScreen;
    private String[] screenKeys = {"play_Screen"};
    private String[] labelTexts;
    /**
     * 4 when Free Apps and Remove Ads are both on, 3 with only Free Apps, else 2.
     */
    private int buttonCount;
    /**
     * Indexed by slot: 0 About (top left), 1 Exit (bottom right), 2 Free Apps (bottom left), 3
     * Remove Ads (top right).
     */
    private Image[] buttonImages, highlightImages, iconImages;
    private int[] buttonX;
    private int[] buttonY;
    private boolean freeAppsEnabled = false;
    private boolean removeAdsEnabled = false;
    private int reserved = 0;
	/**
	 * Vertical centres of the five black keys; keys are told apart by y, and these are fixed pixel
	 * values, not scaled to the screen.
	 */
	private int key1Y =0, key2Y =0, key3Y=0, key4Y=0, key5Y=0;
	/**
	 * Half the height of a black key's hit band, with strict bounds: key1Y 37 accepts y from 19 to
	 * 55.
	 */
	private int  blackKeyHalfHeight =0;
	private int blackKeyMaxX = 0;
	/**
	 * White key bands are this tall, with edges at odd multiples of half of it: 29, 87, 145 and so
	 * on up to 377.
	 */
	private int whiteKeyWidth = 0;
	private int bottomAdHeight =0, topAdHeight =0;
	private Font font;
	private int frameCount = 0;
	private Timer timer;
	public MenuCanvas(StartMidlet midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
                screenWidth = StartScreen.width;
			screenHeight = StartScreen.height;
			// StartScreen must already exist on the midlet, since its font is read here.
			font = midlet.startScreen.font;
		
			key1Y =37;
			key2Y =137;
			key3Y=201;
			key4Y=266;
			key5Y=363;
		
			blackKeyHalfHeight = 19;
			blackKeyMaxX = 137;
			whiteKeyWidth = 58;
	}
	public final void updateMenuLayout(int unused) {
		// Caps each banner at screenHeight / 12: on a 400-pixel screen the cap is 33, so an ad
		// reporting 50 counts as 33 and one reporting 20 stays 20.
		if (AdManager.getBottomAdHeight() > screenHeight / 12) {
			bottomAdHeight = screenHeight / 12;
		} else {
			bottomAdHeight = AdManager.getBottomAdHeight();
		}
		
		if (AdManager.getTopAdHeight() > screenHeight / 12) {
			topAdHeight = screenHeight / 12;
		} else {
			topAdHeight = AdManager.getTopAdHeight();
		}
		
		// With ads off, both optional buttons are hidden whatever the Free Apps and Remove Ads
		// settings say.
		if(AdManager.isAdEnabled()){
			if(AdManager.isRemoveAdsEnabled()){
            	removeAdsEnabled = true;
            	
            }else{
            	removeAdsEnabled = false;
            	
            }
        
          	if(AdManager.isFreeAppsEnabled()){
            	freeAppsEnabled = true;
            }else{
            	freeAppsEnabled = false;
            }
          	
            
			
		}else{
			freeAppsEnabled = false;
			removeAdsEnabled = false;
			
		}
		   
			currentScreen = screenKeys[0];
			if (currentScreen.equals(screenKeys[0])) {
				
				// Remove Ads without Free Apps falls to the two-button case, so that button only
				// appears alongside Free Apps.
				if (freeAppsEnabled && removeAdsEnabled) {
					buttonCount = 4;
				}else if (freeAppsEnabled && !removeAdsEnabled) {
					buttonCount = 3;
				}else{
					buttonCount = 2;
				}
		}
		 labelTexts = new String[buttonCount];
         buttonX = new int[buttonCount];
         buttonY  = new int[buttonCount];

         buttonImages = new Image[buttonCount];
         highlightImages = new Image[buttonCount];
         iconImages = new Image[buttonCount];
         if (currentScreen == screenKeys[0]) {
        	 // Every position uses the About image's size for all buttons. With a 240x400 screen,
        	 // 60x60 images and 33-pixel banners, the columns sit at x 30 and 210, and the rows at
        	 // y 63 and 337.
        	 if (freeAppsEnabled && removeAdsEnabled) {
                 buttonImages[0] = midlet.images.aboutButtonImage;
                 buttonImages[2] = midlet.images.freeAppsButtonImage;
                 buttonImages[1] = midlet.images.exitButtonImage;
                 buttonImages[3] = midlet.images.removeAdsButtonImage;

                 highlightImages[0] = midlet.images.aboutHighlightImage;
                 highlightImages[2] = midlet.images.freeAppsHighlightImage;
                 highlightImages[1] = midlet.images.exitHighlightImage;
                 highlightImages[3] = midlet.images.removeAdsHighlightImage;

                 iconImages[3] = midlet.images.removeAdsIcon;
                 iconImages[0] = midlet.images.aboutIcon;
                 iconImages[2] = midlet.images.freeAppsIcon;
                 iconImages[1] = midlet.images.closeIcon;

                 labelTexts[3] = "Remove Ads";
                 labelTexts[0] = "About";
                 labelTexts[2] = "Free Apps";
                 labelTexts[1] = "Exit";

                 //             side button x centers

                 buttonX[3] =   buttonX[1] = screenWidth - buttonImages[0].getWidth()/2;
                 buttonX[0] =   buttonX[2] = buttonImages[0].getWidth()/2;

                 // A row moves inward by a banner's height only when ads are on and that banner is
                 // visible; otherwise it touches the screen edge.
                 if(AdManager.isAdEnabled()){
                	    if(AdManager.isTopAdVisible()){
                 //             side button y centers
                	        buttonY[0] = buttonY[3] =  topAdHeight+ buttonImages[0].getHeight()/2;
                	    }else{
                	    	buttonY[3] = buttonY[0] = buttonImages[0].getHeight()/2;
                	    }
                 	if(AdManager.isBottomAdVisible()){
                	    buttonY[2] = buttonY[1] = screenHeight - bottomAdHeight-buttonImages[0].getHeight()/2;	
                	}else{
                		buttonY[2] = buttonY[1] = screenHeight - buttonImages[0].getHeight()/2;
                	}
                	
                }else{
                	buttonY[2] = buttonY[1] = screenHeight - buttonImages[0].getHeight()/2;
                	buttonY[3] = buttonY[0] = buttonImages[0].getHeight()/2;
                }
                 
             }else if(freeAppsEnabled && !removeAdsEnabled){

                 buttonImages[0] = midlet.images.aboutButtonImage;
                 buttonImages[2] = midlet.images.freeAppsButtonImage;
                 buttonImages[1] = midlet.images.exitButtonImage;
                 highlightImages[0] = midlet.images.aboutHighlightImage;
                 highlightImages[2] = midlet.images.freeAppsHighlightImage;
                 highlightImages[1] = midlet.images.exitHighlightImage;

                 iconImages[0] = midlet.images.aboutIcon;
                 iconImages[2] = midlet.images.freeAppsIcon;
                 iconImages[1] = midlet.images.closeIcon;
                 labelTexts[0] = "About";
                 labelTexts[2] = "Free Apps";
                 labelTexts[1] = "Exit";
                 //             side button x centers
                 buttonX[1] = screenWidth - buttonImages[0].getWidth()/2;
                 buttonX[0] = buttonX[2] = buttonImages[0].getWidth()/2;

                 if(AdManager.isAdEnabled()){
                	    if(AdManager.isTopAdVisible()){
                 //             side button y centers
                	        buttonY[0] = topAdHeight+ buttonImages[0].getHeight()/2;
                	    }else{
                	    	buttonY[0] = buttonImages[0].getHeight()/2;
                	    }
                 	if(AdManager.isBottomAdVisible()){
                	    buttonY[2] = buttonY[1] = screenHeight - bottomAdHeight-buttonImages[0].getHeight()/2;	
                	}else{
                		buttonY[2] = buttonY[1] = screenHeight - buttonImages[0].getHeight()/2;
                	}
                	
                }else{
                	buttonY[2] = buttonY[1] = screenHeight - buttonImages[0].getHeight()/2;
                	buttonY[0] = buttonImages[0].getHeight()/2;
                }

             }else{
                 buttonImages[0] = midlet.images.aboutButtonImage;
                 buttonImages[1] = midlet.images.exitButtonImage;
                 highlightImages[0] = midlet.images.aboutHighlightImage;
                 highlightImages[1] = midlet.images.exitHighlightImage;
                 iconImages[0] = midlet.images.aboutIcon;
                 iconImages[1] = midlet.images.closeIcon;
                 labelTexts[0] = "About";
                 labelTexts[1] = "Exit";
                 //             side button x centers
                 buttonX[1] = screenWidth - buttonImages[0].getWidth()/2;
                 buttonX[0] = buttonImages[0].getWidth()/2;
                 
                 if(AdManager.isAdEnabled()){
                	    if(AdManager.isTopAdVisible()){
                 //             side button y centers
                	        buttonY[0] = topAdHeight+ buttonImages[0].getHeight()/2;
                	    }else{
                	    	buttonY[0] = buttonImages[0].getHeight()/2;
                	    }
                 	if(AdManager.isBottomAdVisible()){
                	    buttonY[1] = screenHeight - bottomAdHeight-buttonImages[0].getHeight()/2;	
                	}else{
                		buttonY[1] = screenHeight - buttonImages[0].getHeight()/2;
                	}
                	
                }else{
                	buttonY[1] = screenHeight - buttonImages[0].getHeight()/2;
                	buttonY[0] = buttonImages[0].getHeight()/2;
                }
             }


         }
         // Idle slot receives the highlight image and overlay slot receives the icon, so the icon
         // stays on top in both states.
         for (int i = 0; i < buttonCount; i++) {
         			// Labels are string literals; pointerReleased compares them by reference,
         			// which works because identical literals are the same interned object.
         			midlet.buttons.addButton(labelTexts[i],
         					buttonImages[i], highlightImages[i],  iconImages[i], buttonX[i],
         					buttonY[i]);
         		 					
         		}
         		// Copies the registered buttons into the arrays paintButtons and setPointer read,
         		// so it must run before the first paint or press.
         		midlet.buttons.build();
		
	}
	/**
	 * Only repaints; button and key positions are not recomputed for the new size.
	 */
	protected final void sizeChanged(int w, int h) {
		repaint();
	}
	protected final void paint(Graphics g) {	
			// The rotation notice appears only on the J205 model when both dimensions differ from
			// the stored size; otherwise the menu is drawn at the stored size.
			if(getWidth() != screenWidth && getHeight() != screenHeight){
			
		if (AdManager.getDeviceModel().equals("J205")) {
			g.setColor(0x00FFFFFF);
			g.setFont(font);
			g.setColor(0);
			g.fillRect(0, 0,getWidth(), getHeight());
			g.setColor(255, 255, 255);

			g.drawString("This application does not", getWidth() / 2,
					getHeight() / 2 - font.getHeight(),Graphics.HCENTER|Graphics.BASELINE);
			
			g.drawString(" support Landscape mode.", getWidth() / 2,
					getHeight() / 2, Graphics.HCENTER|Graphics.BASELINE);
			
			g.drawString("Please shift your device", getWidth() / 2,
					getHeight() / 2 + font.getHeight(), Graphics.HCENTER|Graphics.BASELINE);
			
			g.drawString(" to Portrait mode.", getWidth() / 2,
					getHeight() / 2 +2* font.getHeight(), Graphics.HCENTER|Graphics.BASELINE);
			return;
		}
	}
			
			g.setColor(255,255,255);
			g.fillRect( 0, 0, screenWidth		, screenHeight);
			
			
			g.drawImage(midlet.images.menuBackground, screenWidth / 2, screenHeight / 2, Graphics.HCENTER
					 		| Graphics.VCENTER);
			
	if (currentScreen == screenKeys[0]) {
 			
midlet.buttons.paintButtons(g);
		
	}	
            
			// Ads are painted last so they sit over the menu, sized from the capped heights so the
			// drawn banners match the bands pointerPressed tests.
			if (AdManager.isAdEnabled()) {
				AdManager.setAdLayout(screenWidth, screenHeight, 2,
						screenHeight);
				AdManager.setTopAdSize(AdManager.getTopAdWidth(), topAdHeight);
				AdManager.setBottomAdSize(AdManager.getBottomAdWidth(), bottomAdHeight);			
				AdManager.paintTopAd(g);
				AdManager.paintBottomAd(g);

			}
					
	}
	
	
	/**
	 * An ad tap opens the ad but does not end the handler, so the same press still goes on to the
	 * button and key tests.
	 */
	public final void pointerPressed(int pointerX, int pointerY) {

		
		if (AdManager.isAdEnabled()) {
			// Top banner band: x strictly within half the ad width either side of centre, y from 3
			// to topAdHeight + 1. With a 240 screen and a 200-wide ad, x runs from 21 to 219.
			if (pointerX > screenWidth / 2 - AdManager.getTopAdWidth()
					/ 2
					&& pointerX < screenWidth / 2 + AdManager.getTopAdWidth()
							/ 2
					&& pointerY > 2
					&& pointerY <  2+topAdHeight) {
				System.out.println("in top ads of menu canvas");
				AdManager.openTopAd();

			} else if (pointerX > screenWidth / 2
					- AdManager.getBottomAdWidth() / 2
					&& pointerX < screenWidth / 2 + AdManager.getBottomAdWidth()
							/ 2
					&& pointerY > screenHeight - bottomAdHeight
					&& pointerY < screenHeight) {
				System.out.println("in bottom ads of menu canvas");
				AdManager.openBottomAd();

			}

		}
		

		
		// A key plays only when the press hits no button; the == test against the literal matches
		// because clearSelection and reset assign that same literal.
		midlet.buttons.setPointer(pointerX, pointerY);
		if (midlet.buttons.getSelectedLabel() == "N/A") {
			
				 
					int yPos = pointerY;
					int xPos = pointerX;
					
					// Black bands are tested first here and win over the white bands beneath: y
					// 140 lies in key2's band (119 to 155) and white band 88 to 144, and plays
					// sample 8.
					if(xPos > topAdHeight && xPos < blackKeyMaxX){
						if (yPos > key1Y - blackKeyHalfHeight
								&& yPos < key1Y + blackKeyHalfHeight) {

							System.out.println("black 1 is selected");
							System.gc();
							SoundPlayer.play(7);
						} else if (yPos > key2Y
								- blackKeyHalfHeight
								&& yPos < key2Y + blackKeyHalfHeight) {

							System.out.println("black 2 is selected");
							System.gc();
							SoundPlayer.play(8);
						} else if (yPos > key3Y
								- blackKeyHalfHeight
								&& yPos < key3Y + blackKeyHalfHeight) {

							System.out.println("black 3 is selected");
							System.gc();
							SoundPlayer.play(9);
						} else if (yPos > key4Y
								- blackKeyHalfHeight
								&& yPos < key4Y+ blackKeyHalfHeight) {

							System.out.println("black 4 is selected");
							System.gc();
							SoundPlayer.play(10);
						} else if (yPos > key5Y
								- blackKeyHalfHeight
								&& yPos < key5Y+ blackKeyHalfHeight) {

							System.out.println("black 5 is selected");
							System.gc();
							SoundPlayer.play(11);
						} else if (yPos < whiteKeyWidth/ 2) {
							System.out.println("white 1 is selected");
							System.gc();
							SoundPlayer.play(0);
						} else if (yPos > whiteKeyWidth / 2
								&& yPos < 3*whiteKeyWidth / 2) {
							System.out.println("white 2 is selected");
							System.gc();
							SoundPlayer.play(0);

						} else if (yPos > 3*whiteKeyWidth / 2
								&& yPos < 5* whiteKeyWidth/ 2) {
							System.out.println("white 3 is selected");
							System.gc();
							SoundPlayer.play(1);

						} else if (yPos > 5* whiteKeyWidth/ 2
								&& yPos <  7*whiteKeyWidth / 2) {
							System.out.println("white 4 is selected");
							System.gc();
							SoundPlayer.play(2);

						} else if (yPos > 7* whiteKeyWidth  / 2
								&& yPos < 9* whiteKeyWidth/ 2) {
							System.out.println("white 5 is selected");
							System.gc();
							SoundPlayer.play(3);

						} else if (yPos > 9* whiteKeyWidth / 2
								&& yPos < 11* whiteKeyWidth/ 2) {
							System.out.println("white 6 is selected");
							System.gc();
							SoundPlayer.play(4);

						} else if (yPos > 11* whiteKeyWidth  / 2
								&& yPos < 13* whiteKeyWidth / 2) {
							System.out.println("white 7 is selected");
							System.gc();
							SoundPlayer.play(5);

						} else if (yPos >13* whiteKeyWidth / 2
								&& yPos < screenHeight) {
							System.out.println("white 8 is selected");
							System.gc();
							SoundPlayer.play(6);

						}
					}else if(xPos < screenWidth - bottomAdHeight){
						if (yPos < whiteKeyWidth/ 2) {
							System.out.println("white 1 is selected");
							System.gc();
							SoundPlayer.play(0);
						} else if (yPos > whiteKeyWidth / 2
								&& yPos < 3*whiteKeyWidth / 2) {
							System.out.println("white 2 is selected");
							System.gc();
							SoundPlayer.play(0);

						} else if (yPos > 3*whiteKeyWidth / 2
								&& yPos < 5* whiteKeyWidth/ 2) {
							System.out.println("white 3 is selected");
							System.gc();
							SoundPlayer.play(1);

						} else if (yPos > 5* whiteKeyWidth/ 2
								&& yPos <  7*whiteKeyWidth / 2) {
							System.out.println("white 4 is selected");
							System.gc();
							SoundPlayer.play(2);

						} else if (yPos > 7* whiteKeyWidth  / 2
								&& yPos < 9* whiteKeyWidth/ 2) {
							System.out.println("white 5 is selected");
							System.gc();
							SoundPlayer.play(3);

						} else if (yPos > 9* whiteKeyWidth / 2
								&& yPos < 11* whiteKeyWidth/ 2) {
							System.out.println("white 6 is selected");
							System.gc();
							SoundPlayer.play(4);

						} else if (yPos > 11* whiteKeyWidth  / 2
								&& yPos < 13* whiteKeyWidth / 2) {
							System.out.println("white 7 is selected");
							System.gc();
							SoundPlayer.play(5);

						} else if (yPos >13* whiteKeyWidth / 2
								&& yPos < screenHeight) {
							System.out.println("white 8 is selected");
							System.gc();
							SoundPlayer.play(6);

						}
					
				
			
			}

		}

		repaint();
	}

	/**
	 * Dragging drops the selection so the release does nothing; the point stored at press time is
	 * kept, so a pressed button stays drawn pressed until release.
	 */
	public final void pointerDragged(int pointerX, int pointerY) {
		midlet.buttons.clearSelection();
		repaint();

	}

	/**
	 * Acts on the label selected at press time, then resets so the next press starts with no
	 * selection.
	 */
	public final void pointerReleased(int pointerX, int pointerY) {
		String label = midlet.buttons.getSelectedLabel();
			
			if (label == "About") {
				
				System.out.println("go to about page");
				midlet.refreshAds();
				

				
	
			} else if (label == "Free Apps") {
				
				System.out.println("fREE aPPS IS SELECTED");
				StartMidlet.openFreeApps();
			
			} else if (label == "Exit") {
				
				// With ads on, the exit screen is reached through AdManager's exit ad; otherwise
				// it is set on the display directly.
				if(AdManager.isAdEnabled()){
					AdManager.showExitAd(AdManager.getExitScreen());

				}else{
					midlet.display.setCurrent(AdManager.getExitScreen());
				}
			
			} else if (label == "Remove Ads") {
				System.out.println("remove ads IS SELECTED");
				StartMidlet.openRemoveAds();
			}
		
		// Moves the stored point to (-10, -10), outside every button's hit box, so nothing is
		// painted pressed after release.
		midlet.buttons.reset();
		repaint();
		
	}

	/**
	 * True when the platform property contains an S60 marker after its first character, or when a
	 * Symbian-only class loads; a null property counts as empty. SoundPlayer uses this to limit
	 * mixing.
	 */
	public static boolean isSymbianPlatform() {
        String platform = System.getProperty("microedition.platform");
        if (platform == null) {
            platform = "";
        }
        // Series 60
        if (platform.indexOf("sw_platform=S60") > 0) {
            return true;
        }
        if (platform.indexOf("/S60_") > 0) {
            return true;
        }
        try {
            // Check for a Symbian-specific class
            Class.forName("com.symbian.gcf.NativeInputStream");
            return true;
        } catch (ClassNotFoundException cex) {
            return false;
        }
    }
	 /**
	  * Runs on the Timer thread. After getRefreshInterval ticks with ads on, ads are marked
	  * inactive and the count restarts; serviceRepaints blocks until the repaint is done.
	  */
	 public final void tick() {
			frameCount += 1;
			if (AdManager.isAdEnabled()) {
				if (frameCount >= AdManager.getRefreshInterval()) {
					AdManager.setAdsActive(false);
					frameCount = 0;
				}
			}
			repaint();
			serviceRepaints();
		}
	 protected final void showNotify() {

			// The null check stops repeated shows from starting a second timer; the first tick
			// comes after 100 ms, then one every 1000 ms.
			if (timer == null) {
				timer = new Timer();
				timer.schedule(new RefreshTask(this), 100, 1000);
			}
		}

		protected final void hideNotify() {
			// While ads are locked the timer keeps running when hidden; otherwise it is cancelled
			// and cleared, because a cancelled Timer cannot be rescheduled and showNotify must
			// create a new one.
			if (!AdManager.isAdsLocked()) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			}
		}

	
}
