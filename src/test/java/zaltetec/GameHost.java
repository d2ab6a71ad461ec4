package zaltetec;

import de.pritavio.GameAPI.Menu;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Starts the MIDlet headless in this JVM, as the phone does, and plays it through its keys. The
 * game loop is stopped where a test paints the frames itself, so the frames are counted.
 */
class GameHost {

	static final int FIRE = Canvas.FIRE, LEFT = Canvas.LEFT, RIGHT = Canvas.RIGHT, UP = Canvas.UP, DOWN = Canvas.DOWN;

	static Displayable d;

	static void start() throws Exception {
		new Thread() {
			public void run() {
				Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "zaltetec.Zaltetec" });
			}
		}.start();
		for (int i = 0; i < 500 && Zaltetec.gslm == null; i++)
			Thread.sleep(20);
		d = Zaltetec.displayable;
	}

	static void press(int gameAction) {
		d.keyPressed(d.getKeyCode(gameAction));
		d.keyReleased(d.getKeyCode(gameAction));
	}

	/** Selects the item at index of a menu from its first item, with right and fire */
	static void open(Menu m, int index) {
		m.setSelectedItem(0);
		for (int i = 0; i < index; i++)
			press(RIGHT);
		press(FIRE);
	}

	/** Paints n frames */
	static void frames(int n) {
		d.stopThread();
		for (int i = 0; i < n; i++) {
			d.repaint();
			d.serviceRepaints();
		}
	}

	/** Paints frames until the state is reached, at most max of them */
	static void framesUntil(int state, int max) {
		for (int i = 0; i < max && d.state != state; i++)
			frames(1);
	}

	static void waitForState(int state) throws InterruptedException {
		for (int i = 0; i < 500 && d.state != state; i++)
			Thread.sleep(20);
	}
}
