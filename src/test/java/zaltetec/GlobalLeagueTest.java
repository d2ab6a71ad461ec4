/*
 * Runs the league's server jobs, loading the global, today's and last lists, submitting the best
 * local score and sending through the relay, against a local ScoreServer. Before each test a new
 * server starts on a port the system picks and the JVM's HTTP proxy settings point to it, so the
 * game's requests to scores.example reach it; after each test it stops. Tests needing other
 * answers point the proxy at a bare socket instead: one that never answers, a closed port, or a
 * one-shot page.
 */
package zaltetec;

import static org.junit.Assert.*;
import static zaltetec.GameHost.*;

import de.pritavio.GameAPI.Send2Friend;
import de.pritavio.GameAPI.Score.GlobalScoreListManager;
import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import scoreserver.ScoreServer;

/** The league's server jobs against the score server stand-in on a free local port */
public class GlobalLeagueTest {

	ScoreServer server;

	@BeforeClass
	public static void start() throws Exception {
		GameHost.start();
	}

	@Before
	public void startServer() throws Exception {
		server = new ScoreServer(0);
		proxy(server.port());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * The setting is JVM-wide, so every later connection of the game and of add() uses it until
	 * the next call.
	 */
	static void proxy(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(port));
	}

	/**
	 * Opening the stream sends the request and waits for the answer; closing it ends the exchange.
	 */
	static void add(String name, int score) throws Exception {
		InputStream in = new URL("http://scores.example/score/add.php?game=YOUR_GAME_ID&name=" + name + "&score=" + score).openStream();
		in.close();
	}

	/** Answers the next request on the socket with the page */
	static void answer(final ServerSocket socket, final String page) {
		// Serves one connection: header lines are read up to the empty one, then a 200 answer with
		// the page; Content-Length counts characters, equal to bytes for an ASCII page. An
		// IOException, as when the socket closes before anyone connects, ends the thread quietly.
		new Thread() {
			public void run() {
				try {
					Socket s = socket.accept();
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
					while (in.readLine().length() > 0)
						;
					s.getOutputStream().write(("HTTP/1.0 200 OK\r\nContent-Length: " + page.length() + "\r\n\r\n" + page).getBytes());
					s.close();
				} catch (IOException e) {
				}
			}
		}.start();
	}

	static String nameAt(int i) {
		return ((Score) Zaltetec.gslm.scores.scoreVector.elementAt(i)).name;
	}

	static void waitForMessage(String msg) throws InterruptedException {
		// Polls about 10 seconds and returns without failing if the message never comes.
		for (int i = 0; i < 500 && !msg.equals(d.msg); i++)
			Thread.sleep(20);
	}

	/** Opens a league item and waits for the state it ends in */
	static void league(int item, int state) throws InterruptedException {
		// From the title, main menu item 2 opens the league menu first; if that menu is already
		// shown, the step is skipped.
		if (d.m.isVisible())
			open(d.m, 2);
		open(d.mLeaqe, item);
		waitForState(state);
		assertEquals(state, d.state);
	}

	@Test
	public void globalTodaysAndLastListTheServersScores() throws Exception {
		league(1, Displayable.DISPLAY_GLOBAL);
		// The new server holds no scores, so the list loads empty.
		assertEquals(0, Zaltetec.gslm.scores.scoreVector.size());
		press(FIRE);
		add("ann", 30);
		add("bob", 50);
		add("cid", 40);
		// Sorted best first, bob 50 leads cid 40 and ann 30.
		league(1, Displayable.DISPLAY_GLOBAL);
		assertEquals(GlobalScoreListManager.GET, Displayable.globalType);
		assertEquals("bob", nameAt(0));
		assertEquals("cid", nameAt(1));
		checkScroll(Zaltetec.gslm);
		press(FIRE);
		assertTrue(d.mLeaqe.isVisible());
		league(2, Displayable.DISPLAY_GLOBAL);
		assertEquals(GlobalScoreListManager.GET_TODAY, Displayable.globalType);
		assertEquals("bob", nameAt(0));
		press(FIRE);
		// Item 3 lists newest first, so cid, added last, leads, and all three fit.
		league(3, Displayable.DISPLAY_GLOBAL);
		assertEquals(GlobalScoreListManager.GET_LAST, Displayable.globalType);
		assertEquals("cid", nameAt(0));
		assertEquals(3, Zaltetec.gslm.scores.scoreVector.size());
		press(FIRE);
	}

	@Test
	public void loadingAbortsOnAnyKeyAndFailsWithoutServer() throws Exception {
		// Nothing accepts on this socket and nothing is sent, so loading stays at the OPEN message
		// until a key aborts it.
		ServerSocket silent = new ServerSocket(0);
		proxy(silent.getLocalPort());
		league(1, Displayable.LOAD_GLOBAL);
		waitForMessage(GlobalScoreListManager.OPEN);
		press(LEFT);
		assertEquals(Displayable.LOAD_ERROR, d.state);
		assertEquals(GlobalScoreListManager.ABBORT, d.msg);
		// with no server on the port the load fails
		silent.close();
		// Waits, at most about 10 seconds, for the message to turn to FAILED once the socket is
		// closed.
		waitForMessage(GlobalScoreListManager.FAILED);
		press(FIRE);
		league(1, Displayable.LOAD_ERROR);
		assertEquals(GlobalScoreListManager.FAILED, d.msg);
		press(FIRE);
		// so does an answer that is no score list
		ServerSocket page = new ServerSocket(0);
		proxy(page.getLocalPort());
		// An HTML page answered with 200 is not a score list.
		answer(page, "<html>Not found</html>\n");
		league(1, Displayable.LOAD_ERROR);
		assertEquals(GlobalScoreListManager.FAILED, d.msg);
		page.close();
		press(FIRE);
	}

	@Test
	public void submitSendsTheBestLocalScoreOnce() throws Exception {
		Zaltetec.sl.scoreVector.removeAllElements();
		league(4, Displayable.SUBMIT_ERROR);
		assertEquals("List Empty", d.msg);
		press(FIRE);
		add("ann", 30);
		// Only ann 30 is on the server, so the local best of 40 ranks 1.
		Zaltetec.sl.add(new Score(40, "me", "nowhere"));
		league(4, Displayable.SUBMIT_FINISHED);
		assertEquals(1, d.rank);
		Score s = (Score) Zaltetec.sl.scoreVector.firstElement();
		// The sync flag is polled for about 2 seconds; the reread db6 store then shows it was
		// written.
		for (int i = 0; i < 100 && !s.sync; i++)
			Thread.sleep(20);
		assertTrue(((Score) new ScoreList("db6").scoreVector.firstElement()).sync);
		press(FIRE);
		// A second submit finds the best local score already synced.
		league(4, Displayable.SUBMIT_ERROR);
		assertEquals(GlobalScoreListManager.SCORE_USED, d.msg);
		press(FIRE);
	}

	@Test
	public void send2FriendReachesTheRelay() throws Exception {
		d.send2FriendServer = new Send2Friend("http://scores.example/cms/");
		d.send2FriendServer.setListener(d);
		d.startSend2Friend("+49 171 2345");
		waitForState(Displayable.SEND2FRIENDFINISHED);
		assertEquals("OK", d.msg);
		// The server URL-decodes parameters, so the number coming back with its plus sign and
		// spaces intact shows the request carried it under absender.
		assertEquals("+49 171 2345", server.relayed.get(0).get("absender"));
		press(FIRE);
		assertEquals(Displayable.MAIN, d.state);
		// With the server stopped nothing answers on the proxy port, and the job reports Failed.
		server.stop();
		d.startSend2Friend("4912345");
		waitForState(Displayable.SEND2FRIENDFINISHED);
		assertEquals("Failed", d.msg);
		press(FIRE);
	}
}
