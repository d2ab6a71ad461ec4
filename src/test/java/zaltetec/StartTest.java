/*
 * Checks the MIDlet's lifecycle on the shared instance: pause and resume keep the canvas and
 * screen, the user name is stored and read back, and exit clears the instance. Name order puts the
 * exit test last.
 */
package zaltetec;

import static org.junit.Assert.*;

import de.pritavio.GameAPI.DBManager;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		GameHost.start();
	}

	@Test
	public void resumeAfterPauseKeepsTheScreen() throws Exception {
		GameHost.open(GameHost.d.m, 1);
		// Pauses and resumes through the emulator's bridge, as the platform would.
		MIDletAccess platform = MIDletBridge.getMIDletAccess(Zaltetec.instance);
		platform.pauseApp();
		platform.startApp();
		assertSame(GameHost.d, Zaltetec.displayable);
		assertEquals(Displayable.HELP, GameHost.d.state);
		GameHost.press(GameHost.FIRE);
	}

	@Test
	public void startShowsTitleMenuAndKeepsName() {
		assertEquals(Displayable.MAIN, GameHost.d.state);
		assertTrue(GameHost.d.m.isVisible());
		GameHost.frames(1);
		// Before any name is entered the user is noname, also the first dbu7 record.
		assertEquals("noname", Zaltetec.user);
		assertEquals("noname", new DBManager("dbu7").read().elementAt(0));
		// a restart reads the stored name back
		Zaltetec.setUser("anna");
		// A new Zaltetec reads the stored name back.
		new Zaltetec();
		assertEquals("anna", Zaltetec.user);
	}

	@Test
	public void thenExitEndsTheMidlet() {
		GameHost.open(GameHost.d.m, 5);
		assertNull(Zaltetec.instance);
	}
}
