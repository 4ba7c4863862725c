package app;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Create a collection of interactive buttons.
 * 
 * Stores all properties of buttons and position of buttons.
 * This class also handles the interaction of cursor with buttons.
 * 
 */
public final class MenuButtons {

	/**
	 * Parallel lists, one entry per addButton call. Index i in every list describes the same
	 * button.
	 */
	private Vector labels;
	private Vector pressedImages;
	private Vector idleImages;
	private Vector overlayImages;
	private Vector xPositionTexts, yPositionTexts;

	private String[] labelArray;
	private Image[] pressedImageArray;
	private Image[] idleImageArray;
	private Image[] overlayImageArray;
	private int[] xPositions, yPositions;

	private int pointerX, pointerY;

	private String selectedLabel = "N/A";

	public MenuButtons() {
		labels = new Vector();
		pressedImages = new Vector();
		idleImages = new Vector();
		overlayImages = new Vector();

		xPositionTexts = new Vector();
		yPositionTexts = new Vector();
	}

	/**
	 * Appends one button. The idle image is drawn while the pointer is outside the button. The
	 * overlay is drawn on top in both states and may be null. The position is the button's centre.
	 */
	public final void addButton(String label, Image pressedImage, Image idleImage,  Image overlayImage, int xPosition, int yPosition) {

		labels.addElement(label);
		pressedImages.addElement(pressedImage);
		idleImages.addElement(idleImage);
		overlayImages.addElement(overlayImage);

		// Positions are kept as decimal text and parsed back to int in build.
		xPositionTexts.addElement(String.valueOf(xPosition));
                 
                
		yPositionTexts.addElement(String.valueOf(yPosition));
	}

	/**
	 * Copies the lists into arrays. It must run after the last addButton and before paintButtons
	 * or setPointer, which read the arrays. If it never ran, those arrays are null.
	 */
	public final void build() {

		if ((labels.size() != 0 && pressedImages.size() != 0 && idleImages.size() != 0)
				|| xPositionTexts.size() != 0 && yPositionTexts.size() != 0) {

			labelArray = new String[labels.size()];
			pressedImageArray = new Image[pressedImages.size()];
			idleImageArray = new Image[idleImages.size()];
			overlayImageArray = new Image[overlayImages.size()];

			xPositions = new int[xPositionTexts.size()];
			yPositions = new int[yPositionTexts.size()];

			for (int i = 0; i < labels.size(); i++) {

				labelArray[i] = (String) labels.elementAt(i);
				pressedImageArray[i] = (Image) pressedImages.elementAt(i);
				idleImageArray[i] = (Image) idleImages.elementAt(i);
				overlayImageArray[i] = (Image) overlayImages.elementAt(i);

				xPositions[i] = Integer.parseInt(xPositionTexts
						.elementAt(i)
						.toString());

				yPositions[i] = Integer.parseInt(yPositionTexts
						.elementAt(i)
						.toString());
			}

		} else {
				return;
		}
	}

	public final void paintButtons(Graphics g){

		// Hit area is the pressed image centred on its position, with strict bounds. A 60x60 image
		// at (30,30) accepts x and y from 1 to 59. Painting only shows it; setPointer selects.
		for (int i = 0; i < labelArray.length; i++) {

			if (pointerX > xPositions[i] - pressedImageArray[i].getWidth() / 2
					&& pointerX < xPositions[i] + pressedImageArray[i].getWidth()
							/ 2
					&& pointerY > yPositions[i] - pressedImageArray[i].getHeight()
							/ 2
					&& pointerY < yPositions[i] + pressedImageArray[i].getHeight()
							/ 2) {

				g
						.drawImage(pressedImageArray[i], xPositions[i],
								yPositions[i], Graphics.HCENTER | Graphics.VCENTER);

				if (overlayImageArray[i] !=null) g.drawImage(overlayImageArray[i], xPositions[i],
						yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
			} else {
				g
				.drawImage(idleImageArray[i], xPositions[i],
						yPositions[i], Graphics.HCENTER | Graphics.VCENTER);

				if (overlayImageArray[i] !=null) g.drawImage(overlayImageArray[i], xPositions[i],
						yPositions[i], Graphics.HCENTER | Graphics.VCENTER);
			}

		}

	}

	/**
	 * If button areas overlap, the button added last wins, because the loop keeps overwriting the
	 * selection.
	 */
	public final void setPointer(int pointerX, int pointerY) {
		this.pointerX = pointerX;
		this.pointerY = pointerY;

		for (int i = 0; i < labelArray.length; i++) {

			if (this.pointerX > xPositions[i] - pressedImageArray[i].getWidth() / 2
					&& this.pointerX < xPositions[i]
							+ pressedImageArray[i].getWidth() / 2
					&& this.pointerY > yPositions[i]
							- pressedImageArray[i].getHeight() / 2
					&& this.pointerY < yPositions[i]
							+ pressedImageArray[i].getHeight() / 2) {
				selectedLabel = labelArray[i];
			}
		}
	}

	/**
	 * "N/A" is the no-selection marker that MenuCanvas tests for.
	 */
	public final void clearSelection() {
		selectedLabel = "N/A";
	}

	public final void reset() {
		this.pointerX = -10;
		this.pointerY = -10;
		this.selectedLabel = "N/A";
	}

	public final String getSelectedLabel() {
		return selectedLabel;
	}

}
