package de.pritavio.GameAPI;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Eine Klasse für einen scrollenden Text
 * 
 * Der Text wird auf die angegebene Breite zentriert.
 */
public class ScrollText {
	public static final int UP = 1;
	public static final int DOWN = 2;

	public String text[];

	public int speed = 1;

	private int width, height;

	public int direction;

	private ScrollTextListener listener;

	public int y;

	private int ymax;

	Font font;

	/**
	 * UP starts the block just below the visible area at y = h; DOWN starts it one block height
	 * above the top, so it scrolls in from there.
	 */
	public ScrollText(String[] t, int w, int h, int d) {
		init(t, w, h, d);
		// ymax is the height of the whole block, each line counting font height plus 2 pixels of
		// spacing, e.g. 5 lines at height 12 give 70.
		ymax = text.length
				* (Font.getDefaultFont().getHeight() + 2);
		font = Font.getDefaultFont();
	}

	public ScrollText(String[] t, int w, int h, int d, Font f) {
		init(t, w, h, d);
		font = f;
		ymax = text.length * (f.getHeight() + 2);
	}

	private void init(String[] t, int w, int h, int d) {
		text = t;
		width = w;
		height = h;
		direction = d;
		if (d == UP) {
			y = h;
		} else {
			y = -text.length * Font.getDefaultFont().getHeight();
		}
	}

	public void setText(String[] t) {
		text = t;		
		// After construction, the block height is recomputed with the stored font.
		ymax = text.length * (font.getHeight() + 2);
	}

	public void reset() {
		if (direction == UP) {
			y = height;
		} else {
			y = -text.length * Font.getDefaultFont().getHeight();
		}
	}

	public void setListener(ScrollTextListener l) {
		listener = l;
	}

	public void paint(Graphics g) {
		// y is relative to the clip origin, so the text moves with the clip rectangle.
		int starty = y + g.getClipY();
		for (int i = 0; i < text.length; i++) {
			// Lines that end above the clip top are skipped, but the running y still advances for
			// them.
			if (starty > g.getClipY() - g.getFont().getHeight()) {
				g.drawString(text[i], width / 2 + g.getClipX(), starty, Graphics.HCENTER
						| Graphics.TOP);
			}
			starty = starty + g.getFont().getHeight() + 2;
			// Stops once the next line would start below the clip, so lines further down are never
			// drawn.
			if (starty > g.getClipY() + g.getClipHeight())
				break;
		}
		// TODO Berechnungen wo der letzte Text der Letzte sein soll, muss noch
		// ein bi gezaehlt werden

		if (direction == UP) {			
			// The listener is told only once the whole block has passed the top; while no listener
			// is set, y keeps decreasing.
			if (y < - ymax && listener != null) {
				listener.scrollFinished(this);
			} else {
				y -= speed;
			}
		} else {
			// TODO diese Bereickunhen sollener rausgeholt werden, damit man nur
			// einmal berechne muss
			if (y > 0 && listener != null) {
				listener.scrollFinished(this);
			} else {
				y += speed;
			}
		}
	}
}
