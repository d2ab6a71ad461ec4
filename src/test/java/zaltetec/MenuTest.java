package zaltetec;

import static org.junit.Assert.*;
import static zaltetec.GameHost.*;

import de.pritavio.GameAPI.Score.Score;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

	@BeforeClass
	public static void start() throws Exception {
		GameHost.start();
	}

	@Test
	public void leftAndRightStepThroughTheMainMenu() {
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
		framesUntil(Displayable.MAIN, 2000);
		assertEquals(Displayable.MAIN, d.state);
		open(d.m, 4);
		assertEquals(Displayable.ABOUT, d.state);
		frames(5);
		press(LEFT);
		assertEquals(Displayable.MAIN, d.state);
	}

	@Test
	public void optionsSwitchSoundAndGoBack() {
		open(d.m, 3);
		assertTrue(d.mOpt.isVisible());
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
		Zaltetec.sl.add(new Score(7, "bob", "nowhere"));
		Zaltetec.sl.add(new Score(9, "eve", "nowhere"));
		open(d.m, 2);
		open(d.mLeaqe, 0);
		assertEquals(Displayable.SCORE, d.state);
		frames(1);
		assertEquals("eve", ((Score) Zaltetec.slm.scores.scoreVector.elementAt(0)).name);
		checkScroll(Zaltetec.slm);
		press(FIRE);
		assertEquals(Displayable.MAIN, d.state);
		assertTrue(d.mLeaqe.isVisible());
		press(LEFT);
		press(FIRE);
		assertTrue(d.m.isVisible());
	}
}
