/*
 * Walks the title's menus with the game's keys: main menu wraparound, the help and about screens,
 * the sound option, and the local league list with its scroll rule. One test checks the line
 * breaking of FormatString directly.
 */
package zaltetec;

import static org.junit.Assert.*;
import static zaltetec.GameHost.*;

import de.pritavio.GameAPI.Score.Score;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		GameHost.start();
	}

	@Test
	public void leftAndRightStepThroughTheMainMenu() {
		// From item 0, LEFT wraps to the last item and two RIGHT presses step through 0 to 1, the
		// help screen.
		d.m.setSelectedItem(0);
		press(LEFT);
		press(RIGHT);
		press(RIGHT);
		press(FIRE);
		assertEquals(Displayable.HELP, d.state);
		press(FIRE);
		assertEquals(Displayable.MAIN, d.state);
		assertTrue(d.m.isVisible());
	}

	@Test
	public void helpAndAboutScrollBackToTheTitle() {
		open(d.m, 1);
		assertEquals(Displayable.HELP, d.state);
		// Help returns to the title by itself once its text has scrolled through, within 2000
		// frames; about is left with a key.
		framesUntil(Displayable.MAIN, 2000);
		assertEquals(Displayable.MAIN, d.state);
		open(d.m, 4);
		assertEquals(Displayable.ABOUT, d.state);
		frames(5);
		press(LEFT);
		assertEquals(Displayable.MAIN, d.state);
	}

	/**
	 * Fails the test if breaking the text does not end within 10 seconds.
	 */
	@Test(timeout = 10000)
	public void textBreaksAtLineBreaksAndAroundTooWideWords() {
		Font f = Config.HELP_FONT;
		// The width fits "aaa bbb", so lines break only at the newlines.
		int w = f.stringWidth("aaa bbb\nccc") + 6;
		assertArrayEquals(new String[] { "aaa bbb", "ccc" }, new FormatString("aaa bbb\nccc", f, 0, 29, w, 179).txt);
		assertArrayEquals(new String[] { "aaa", "bbb" }, new FormatString("aaa\nbbb", f, 0, 29, w, 179).txt);
		// a word wider than the screen gets a line of its own
		assertArrayEquals(new String[] { "aaa", " bbb" }, new FormatString("aaa bbb", f, 0, 29, 1, 179).txt);
	}

	@Test
	public void optionsSwitchSoundAndGoBack() {
		open(d.m, 3);
		assertTrue(d.mOpt.isVisible());
		// The first option item toggles sound on each FIRE, and its text follows.
		press(FIRE);
		assertFalse(Displayable.soundOption);
		assertEquals("Sound OFF", d.soundItem.text);
		press(FIRE);
		assertTrue(Displayable.soundOption);
		assertEquals("Sound ON ", d.soundItem.text);
		press(RIGHT);
		press(FIRE);
		assertTrue(d.m.isVisible());
		assertFalse(d.mOpt.isVisible());
	}

	@Test
	public void localLeagueListsScrollsAndReturns() {
		// eve's 123456 is highest, so it heads the list once the screen is painted.
		Zaltetec.sl.add(new Score(7, "bob", "nowhere"));
		// a score of six digits is drawn in full
		Zaltetec.sl.add(new Score(123456, "eve", "nowhere"));
		open(d.m, 2);
		open(d.mLeaqe, 0);
		assertEquals(Displayable.SCORE, d.state);
		frames(1);
		assertEquals("eve", ((Score) Zaltetec.slm.scores.scoreVector.elementAt(0)).name);
		checkScroll(Zaltetec.slm);
		press(FIRE);
		assertEquals(Displayable.MAIN, d.state);
		assertTrue(d.mLeaqe.isVisible());
		// LEFT wraps from item 0 to the last league item, which returns to the main menu.
		press(LEFT);
		press(FIRE);
		assertTrue(d.m.isVisible());
	}
}
