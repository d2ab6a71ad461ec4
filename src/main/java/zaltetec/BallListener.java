package zaltetec;

/**
 * Class BallListener is the call back interface for a ball.
 * If implemented by an object this object will be notified of event sent from
 * the ball
 */
public interface BallListener {
	/**
	 * Callback function to inform the listener that the ball has left the screen
	 * @param b The ball that has left the screen
	 */
	public void disappear (Ball b);
}
