package de.pritavio.GameAPI;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Eine Animation aus nebeneinander liegenden Bildern gleicher Breite
 * 
 * Richtung 1 spielt die Bilder vorwaerts, 2 rueckwaerts, 3 vorwaerts und wieder
 * zurueck (auf dem Rueckweg ist actualDir 2).
 */
public class AnimatedFragment extends FragmentImage {

	/**
	 * xPos and yPos are the top left corner where paint() draws the current frame.
	 */
	public int xPos, yPos;

	public int actualDir;

	/**
	 * Aktuelles Bild
	 */
	public int counter;

	int dir;

	int frameWidth;

	int frames;

	/**
	 * Anzahl Durchlaeufe, -1 fuer endlos
	 */
	int runs;

	int run;

	AnimatedFragmentListener listener;

	public AnimatedFragment(Image i, int w, int d, int r, int x, int y) {
		super(i);
		frameWidth = w;
		// Integer division, so leftover pixels narrower than w are never drawn; e.g. 123 / 41
		// gives 3 frames.
		frames = i.getWidth() / w;
		runs = r;
		xPos = x;
		yPos = y;
		setDir(d);
	}

	public void setListener(AnimatedFragmentListener l) {
		listener = l;
	}

	public void setDir(int d) {
		dir = d;
		actualDir = d;
	}

	/**
	 * Startet die Animation von vorn
	 */
	public void reset() {
		actualDir = dir;
		counter = 0;
		run = 0;
	}

	/**
	 * Weiter zum naechsten Bild; nach runs Durchlaeufen wird der Listener
	 * informiert und die Zaehlung beginnt von vorn
	 */
	public void next() {
		if (actualDir == 2) {
			counter--;
		} else {
			counter++;
		}
		if (counter >= frames && actualDir == 3) {
			actualDir = 2;
			// Turning at frames - 2 keeps the last frame from showing twice; with 3 frames the run
			// is 0, 1, 2, 1, 0.
			counter = frames - 2;
		} else if (counter >= frames || counter < 0) {
			// Direction 2 restarts at the last frame, 1 and 3 at frame 0; the way back of
			// direction 3 also ends here.
			counter = (dir == 2) ? frames - 1 : 0;
			actualDir = dir;
			run++;
			if (run == runs) {
				run = 0;
				// listener is not checked for null, so it must be set before a counted run can
				// end.
				listener.animationFinished(this);
			}
		}
	}

	public void paint(Graphics g) {
		paint(g, xPos, yPos, counter, 0, frameWidth, largeImage.getHeight());
	}
}
