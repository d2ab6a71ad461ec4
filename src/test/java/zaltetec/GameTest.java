/*
 * Plays the game through its keys on the shared headless MIDlet. Each test starts a round from the
 * first main menu item, moves the player with key presses while painting frames itself, and reads
 * score, balls and state from the canvas's fields. A round ends either by losing all three balls
 * or through the pause menu, which here leads to the name entry for a new high score and its
 * storing.
 */
package zaltetec;

import static org.junit.Assert.*;
import static zaltetec.GameHost.*;

import de.pritavio.GameAPI.DBManager;
import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

	@BeforeClass
	public static void start() throws Exception {
		GameHost.start();
	}

	/**
	 * Reads the private spieler field of the current canvas by reflection, so the player's x
	 * position can be checked.
	 */
	static Spieler spieler() throws Exception {
		Field f = Displayable.class.getDeclaredField("spieler");
		f.setAccessible(true);
		return (Spieler) f.get(d);
	}

	/** Keeps the player under the ball until it falls past y, then presses the key */
	static void hitWhenFallingTo(int y, int action) throws Exception {
		Ball b = Displayable.ball;
		// Stops once the ball moves down (positive dy) at or below y, or after 400 frames; dx sets
		// the ball's x plus 9 against the player's x plus 20, e.g. ball 50 and player 20 give 59 -
		// 40 = 19, so RIGHT is held for that one frame.
		for (int i = 0; i < 400 && !(b.getDy() > 0 && b.yPos >= y); i++) {
			int dx = b.xPos + 9 - (spieler().xPos + 20);
			int key = d.getKeyCode(dx > 0 ? RIGHT : LEFT);
			// Within 3 pixels no key is pressed, so the player stands still under the ball.
			if (Math.abs(dx) > 3)
				d.keyPressed(key);
			frames(1);
			d.keyReleased(key);
		}
		// The key goes in the moment the loop ends, and eight frames let the hit play out before
		// the score is read.
		press(action);
		frames(8);
	}

	static void hold(int action) {
		d.keyPressed(d.getKeyCode(action));
		frames(3);
		d.keyReleased(d.getKeyCode(action));
	}

	static void loseBall() {
		int balls = d.balls;
		// Paints frames until the ball count drops, at most 3000, so a lost ball is waited out
		// without keys.
		for (int i = 0; i < 3000 && d.balls == balls; i++)
			frames(1);
	}

	@Test
	public void playKicksHeadsBouncesAndLosesThreeBalls() throws Exception {
		open(d.m, 0);
		assertEquals(Displayable.GAME, d.state);
		assertEquals(3, d.balls);
		hold(LEFT);
		assertTrue(spieler().xPos < 68);
		int x = spieler().xPos;
		hold(RIGHT);
		assertTrue(spieler().xPos > x);

		// a feet kick on the feet mark counts twice and shows the great panel
		Displayable.kPanel.index = KickPanel.FEET;
		hitWhenFallingTo(150, FIRE);
		assertEquals(2, Displayable.number.value);
		assertEquals(Panel.GREAT, Displayable.panel.type);
		// the floor costs a point and ends the combo
		while (Displayable.nextScore > 1)
			frames(1);
		assertEquals(1, Displayable.number.value);
		// a header, then a kick in the same combo scores 1, then 2
		Displayable.kPanel.index = KickPanel.FEET;
		hitWhenFallingTo(80, UP);
		assertEquals(2, Displayable.number.value);
		Displayable.kPanel.index = KickPanel.HEAD;
		hitWhenFallingTo(150, FIRE);
		assertEquals(4, Displayable.number.value);

		loseBall();
		assertEquals(2, d.balls);
		// Each of the two remaining balls is played once and then lost, which ends the round.
		for (int i = 0; i < 2; i++) {
			hitWhenFallingTo(150, FIRE);
			loseBall();
		}
		assertEquals(Displayable.GAME_OVER, d.state);
		// FIRE on the game-over screen returns to the title within 100 frames, with the shown
		// score back at 0.
		press(FIRE);
		framesUntil(Displayable.MAIN, 100);
		assertEquals(0, Displayable.number.value);
		assertEquals(Displayable.MAIN, d.state);
	}

	@Test
	public void pauseContinuesOrEndsTheGame() {
		open(d.m, 0);
		frames(5);
		// Raw key code -6 opens the pause menu, as -7 does further down; the state is waited for
		// over at most 20 painted frames.
		d.keyPressed(-6);
		framesUntil(Displayable.PAUSE, 20);
		assertEquals(Displayable.PAUSE, d.state);
		// Item 0 of the pause menu continues the round; item 1, reached with RIGHT below, ends it.
		d.mGame.setSelectedItem(0);
		press(FIRE);
		framesUntil(Displayable.GAME, 20);
		assertEquals(Displayable.GAME, d.state);
		d.keyPressed(-7);
		framesUntil(Displayable.PAUSE, 20);
		press(RIGHT);
		press(FIRE);
		framesUntil(Displayable.MAIN, 20);
		assertEquals(Displayable.MAIN, d.state);
	}

	@Test
	public void newHighScoreTakesTheNameFromTheAlphaBoard() throws Exception {
		open(d.m, 0);
		hitWhenFallingTo(150, FIRE);
		int score = Displayable.number.value;
		// Ending the round from the pause menu after a scoring kick leads to the name entry, not
		// the title.
		d.keyPressed(-6);
		framesUntil(Displayable.PAUSE, 20);
		d.mGame.setSelectedItem(1);
		press(FIRE);
		framesUntil(Displayable.NEWSCORE, 20);
		assertEquals(Displayable.NEWSCORE, d.state);
		// The board starts filled with the current user name.
		assertEquals(Zaltetec.user, d.ab.getText());
		// "<" deletes; an empty name is not saved
		for (int i = 0; i < 12; i++)
			press(FIRE);
		d.keyPressed(-7);
		assertEquals(Displayable.NEWSCORE, d.state);
		press(RIGHT);
		// Twelve presses on the next cell leave nine letters, so the name stops growing at nine.
		for (int i = 0; i < 12; i++)
			press(FIRE);
		assertEquals("aaaaaaaaa", d.ab.getText());
		// With a name, -7 saves: it becomes the user and the first record of the dbu7 store.
		d.keyPressed(-7);
		assertEquals(Displayable.MAIN, d.state);
		assertEquals("aaaaaaaaa", Zaltetec.user);
		assertEquals("aaaaaaaaa", new DBManager("dbu7").read().elementAt(0));
		// the local list outlives a restart
		Score s = (Score) new ScoreList("db6").scoreVector.elementAt(0);
		assertEquals(score, s.value);
		assertEquals("aaaaaaaaa", s.name);
		assertEquals("nowhere", s.location);
	}
}
