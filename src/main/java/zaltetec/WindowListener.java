package zaltetec;

/**
 * Callbacks that Window.paint makes when its scale has reached 100 (opened) or 0 (closed).
 */
public interface WindowListener {
	void windowOpened();
	void windowClosed();
	
}
