/*
 * Checks library rules the game's screens rest on, without the menus: the order, places, sync flag
 * and size limit of a stored ScoreList, the frame and direction sequence of an AnimatedFragment,
 * and which cell a FragmentImage draws.
 */
package zaltetec;

import static org.junit.Assert.*;

import de.pritavio.GameAPI.AnimatedFragment;
import de.pritavio.GameAPI.AnimatedFragmentListener;
import de.pritavio.GameAPI.FragmentImage;
import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game library's rules that the jobs rest on */
public class LibraryTest {

	@BeforeClass
	public static void start() throws Exception {
		GameHost.start();
	}

	static Score at(ScoreList sl, int i) {
		return (Score) sl.scoreVector.elementAt(i);
	}

	@Test
	public void scoreListKeepsOrderIdsAndTopTenInTheStore() {
		ScoreList sl = new ScoreList("rules");
		// add returns the place from 1: 5 is first alone, 9 then takes first, and 7 lands between
		// at 2.
		assertEquals(1, sl.add(new Score(5, "c")));
		assertEquals(1, sl.add(new Score(9, "a")));
		assertEquals(2, sl.add(new Score(7, "b")));
		// Index 1 is b after sorting (a 9, b 7, c 5); use marks it synced, and a second ScoreList
		// on the same store reads that back.
		sl.use(at(sl, 1));
		ScoreList read = new ScoreList("rules");
		assertEquals("a", at(read, 0).name);
		assertEquals("b", at(read, 1).name);
		assertTrue(at(read, 1).sync);
		assertFalse(at(read, 2).sync);
		// Eight more make eleven; SIZE of them are kept, in the store too, and 6 would not place,
		// so inList gives -1.
		for (int i = 0; i < 8; i++)
			read.add(new Score(20 + i, "x"));
		assertEquals(ScoreList.SIZE, read.scoreVector.size());
		assertEquals(-1, read.inList(6));
		assertEquals(ScoreList.SIZE, new ScoreList("rules").scoreVector.size());
	}

	@Test
	public void animationPlaysForwardBackAndReportsEachRun() throws Exception {
		final int[] finished = new int[1];
		// A strip 123 wide in 41-wide frames has 3 frames, played forward and back (direction 3)
		// for one run.
		AnimatedFragment af = new AnimatedFragment(Image.createImage(3 * 41, 91), 41, 3, 1, 0, 0);
		af.setListener(new AnimatedFragmentListener() {
			public void animationFinished(AnimatedFragment a) {
				finished[0]++;
			}

			public void disappear(AnimatedFragment a) {
			}
		});
		// Trace: 1, 2; then 3 hits the end in direction 3, turning to 2 at counter 1; then 0; then
		// -1 ends the run, back to 0 in direction 3, with one listener call.
		int[] frames = { 1, 2, 1, 0, 0 };
		int[] dirs = { 3, 3, 2, 2, 3 };
		for (int i = 0; i < frames.length; i++) {
			af.next();
			assertEquals(frames[i], af.counter);
			assertEquals(dirs[i], af.actualDir);
		}
		assertEquals(1, finished[0]);
		// played again without reset, it ends again
		for (int i = 0; i < frames.length; i++)
			af.next();
		assertEquals(2, finished[0]);
		// In direction 2, counter 0 drops to -1 and wraps to the last frame, 2.
		af.setDir(2);
		af.next();
		assertEquals(2, af.counter);
	}

	@Test
	public void fragmentImageDrawsTheCellAtColumnAndRow() throws Exception {
		// Only pixel 1, column 1 of the top row, is green; drawing 1 by 1 cell (1, 0) must copy
		// it, alpha masked off.
		int[] rgb = new int[4];
		rgb[1] = 0xff00ff00;
		FragmentImage fi = new FragmentImage(Image.createRGBImage(rgb, 2, 2, false));
		Image target = Image.createImage(1, 1);
		fi.paint(target.getGraphics(), 0, 0, 1, 0, 1, 1);
		int[] out = new int[1];
		target.getRGB(out, 0, 1, 0, 0, 1, 1);
		assertEquals(0x00ff00, out[0] & 0xffffff);
	}
}
