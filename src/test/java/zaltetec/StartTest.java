package zaltetec;

import static org.junit.Assert.*;

import de.pritavio.GameAPI.DBManager;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		GameHost.start();
	}

	@Test
	public void titleMenuAndStoredName() {
		assertEquals(Displayable.MAIN, GameHost.d.state);
		assertTrue(GameHost.d.m.isVisible());
		GameHost.frames(1);
		assertEquals("noname", Zaltetec.user);
		assertEquals("noname", new DBManager("dbu7").read().elementAt(0));
		Zaltetec.setUser("Anna");
		new Zaltetec();
		assertEquals("Anna", Zaltetec.user);
	}
}
