package zaltetec;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Class MyCanvas is the basic element for rendering a game. It runs the game
 * loop in its own thread.
 */
abstract class MyCanvas extends FullCanvas implements Runnable {

	Thread runner;
	
	public MyCanvas() {
		
	}
	
	public void startThread () {
		runner = new Thread(this);
		// The game loop runs at maximum priority to keep the frame rate steady.
		runner.setPriority(Thread.MAX_PRIORITY);
		runner.start();
	}
	
	/**
	 * This only drops the reference; run must check runner to end the loop.
	 */
	public void stopThread () {
		if (runner != null)
			runner = null;
	}
	
	public abstract void run ();
	
	/**
	 * Overwrite this method if you want to add a PAUSE key.
	 */
	public void addPauseButton (String msg) {
	}

	
	/**
	 * Check if the canvas has a PAUSE key
	 * @return boolean false if there is no PAUSE key, true if so
	 */
	public boolean hasPauseButton() {
		// By default the canvas has no pause key.
		return false;
	}
	
	/**
	 * Overwrite this method if you want to remove the PAUSE key.
	 */
	public void removePauseButton () {
	}
	
	/**
	 * Overwrite this method if you want to create some initial operations on the
	 * graphics object before the drawing process.
	 */
	public Graphics paintBegin(Graphics g) {
		// By default the Graphics object is returned unchanged.
		return g;
	}
	
	/**
	 * Overwrite this method if you want to create some final operations on the
	 * graphics object after the drawing process.
	 * @param g The graphics object for this canvas
	 */
	public void paintEnde(Graphics g) {
	}
}
