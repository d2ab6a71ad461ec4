package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Ein Bild aus gleich grossen Zellen, von denen jeweils eine gezeichnet wird
 */
public class FragmentImage {

	public Image largeImage;

	public FragmentImage(Image i) {
		largeImage = i;
	}

	/**
	 * Zeichnet die Zelle (column, row) der Groesse width x height mit der linken
	 * oberen Ecke an x, y
	 */
	public void paint(Graphics g, int x, int y, int column, int row, int width, int height) {
		paint(g, x, y, column, row, width, height, Graphics.TOP | Graphics.LEFT);
	}

	public void paint(Graphics g, int x, int y, int column, int row, int width, int height, int anchor) {
		// The cell starts at (column * width, row * height); e.g. column 2 of width 41 reads from
		// x 82. A region outside the image makes drawRegion throw IllegalArgumentException.
		g.drawRegion(largeImage, column * width, row * height, width, height, Sprite.TRANS_NONE, x, y, anchor);
	}
}
