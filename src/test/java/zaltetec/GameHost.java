package zaltetec;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless in this JVM, as the phone does, and plays it through its keys.
 */
class GameHost {

	static Displayable d;

	static Graphics g;

	static void start() throws Exception {
		new Thread() {
			public void run() {
				Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "zaltetec.Zaltetec" });
			}
		}.start();
		waitFor(new Condition() {
			public boolean met() {
				return Zaltetec.displayable != null && Zaltetec.gslm != null;
			}
		});
		d = Zaltetec.displayable;
		g = Image.createImage(176, 208).getGraphics();
	}

	static void press(int gameAction) {
		d.keyPressed(d.getKeyCode(gameAction));
		d.keyReleased(d.getKeyCode(gameAction));
	}

	static void softKey(int code) {
		d.keyPressed(code);
	}

	/** Paints n frames, as the game loop does */
	static void frames(int n) {
		for (int i = 0; i < n; i++)
			d.paint(g);
	}

	interface Condition {
		boolean met();
	}

	static void waitFor(Condition c) throws InterruptedException {
		for (int i = 0; i < 500 && !c.met(); i++)
			Thread.sleep(20);
		if (!c.met())
			throw new AssertionError("condition not met in 10 s");
	}

	static final int FIRE = Canvas.FIRE, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT, UP = Canvas.UP, DOWN = Canvas.DOWN;
}
