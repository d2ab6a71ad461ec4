package de.pritavio.GameAPI;

/**
 *Interface das von der Klasse zu implementieren ist, welche Send2Friend nutzt 
 */
public interface Send2FriendListener {
	/**
	 * Called with status strings such as CONNECT, OPEN, RECEIVE, CLOSE, FAILED and ABBORT.
	 */
	public void send2FriendMessage(String msg);
	
	/**
	 * ok is true only after a completed, non-aborted transfer.
	 */
	public void send2FriendFinished(boolean ok);

}
