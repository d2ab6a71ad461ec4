package de.pritavio.GameAPI;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Ein Eintrag eines Menu
 */
public class MenuItem {

	static final Font FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

	/**
	 * Breite des breitesten Eintrags
	 */
	public static int width;

	public String text;

	int color;

	/**
	 * Versatz des Textes gegenueber der Position des Menus
	 */
	int dx, dy;

	public MenuItem(String t, int c, int x, int y) {
		text = t;
		color = c;
		dx = x;
		dy = y;
		// width is static and only raised here, so it holds the widest text of every MenuItem
		// built so far.
		if (FONT.stringWidth(t) > width)
			width = FONT.stringWidth(t);
	}

	public void paint(Graphics g, int x, int y) {
		g.setFont(FONT);
		Text3D(g, text, x + dx, y + dy, color, Graphics.TOP | Graphics.HCENTER);
	}

	/**
	 * Zeichnet einen Text mit dunklem Schatten im aktuellen Font
	 */
	public static void Text3D(Graphics g, String s, int x, int y, int color, int anchor) {
		g.setColor(0x000000);
		// Shadow first, one pixel down and right, so the coloured text covers all of it but the
		// edge.
		g.drawString(s, x + 1, y + 1, anchor);
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}
}
