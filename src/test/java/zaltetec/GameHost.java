package zaltetec;

import static org.junit.Assert.assertEquals;

import de.pritavio.GameAPI.Menu;
import de.pritavio.GameAPI.Score.ScoreListManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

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
				// Headless blocks, so it runs on its own thread; "--rms memory" keeps record
				// stores only for this JVM.
				Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "zaltetec.Zaltetec" });
			}
		}.start();
		// Polls up to 500 × 20 ms = 10 s; a set gslm is taken as the end of startup.
		for (int i = 0; i < 500 && Zaltetec.gslm == null; i++)
			Thread.sleep(20);
		d = Zaltetec.displayable;
	}

	static void press(int gameAction) {
		// Release follows press at once; a key held over frames needs keyPressed, frames,
		// keyReleased.
		d.keyPressed(d.getKeyCode(gameAction));
		d.keyReleased(d.getKeyCode(gameAction));
	}

	/** Selects the item at index of a menu from its first item, with right and fire */
	static void open(Menu m, int index) {
		// Starting from item 0 makes index count from the first item wherever the menu was left.
		m.setSelectedItem(0);
		for (int i = 0; i < index; i++)
			press(RIGHT);
		press(FIRE);
	}

	/** Paints n frames */
	static void frames(int n) {
		// With the game's thread stopped, each repaint and serviceRepaints pair paints one frame
		// at once, on this thread.
		d.stopThread();
		for (int i = 0; i < n; i++) {
			d.repaint();
			d.serviceRepaints();
		}
	}

	/** Paints frames until the state is reached, at most max of them */
	static void framesUntil(int state, int max) {
		// Gives up silently after max frames; callers assert the state themselves.
		for (int i = 0; i < max && d.state != state; i++)
			frames(1);
	}

	/**
	 * Checks a shown list's scroll rule on screens of three and of ten rows, whatever the font: down
	 * only while rows are clipped, the step undone once row 10 shows, up never below 0
	 */
	static void checkScroll(ScoreListManager m) {
		pressOnRows(m, 3, DOWN);
		assertEquals(1, m.startIndex);
		pressOnRows(m, 10, DOWN);
		assertEquals(1, m.startIndex);
		press(UP);
		press(UP);
		assertEquals(0, m.startIndex);
	}

	/** Paints the list onto a screen that holds the given rows, then presses the key */
	static void pressOnRows(ScoreListManager m, int rows, int gameAction) {
		frames(1);
		// Height is 40 plus (font height + 2) per row, e.g. 88 for three rows of a 14-pixel font.
		m.paint(Image.createImage(176, 40 + rows * (Config.SCORE_FONT.getHeight() + 2)).getGraphics());
		press(gameAction);
	}

	static void waitForState(int state) throws InterruptedException {
		// Waits in real time, up to 10 s, for states set on other threads such as network jobs.
		for (int i = 0; i < 500 && d.state != state; i++)
			Thread.sleep(20);
	}
}
