/*
 * Loads the game's sound samples as media players held in static fields, and plays them through
 * static methods called on game events such as kicks and ground bounces. The constructor must run
 * before any sound can play. Until then, or after a resource fails to load, a field stays null and
 * playing it does nothing. Playback also stops whenever Displayable.soundOption is false.
 */
package zaltetec;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Extending ConfigPlayerLarge gives Config the large player's sizes, speeds and gravity along with
 * the sounds.
 */
public class ConfigSound extends ConfigPlayerLarge {

	// The different samples loaded for the game
	static Player greatPlayer;
	static Player lostPlayer;
	static Player wallPlayer;
	static Player kickPlayer;
	static Player errorPlayer;
	static Player jinglePlayer;
	
	// Title theme
	static Player titelPlayer;

	/**
	 * Each effect plays once per start. Only the title theme gets a loop count of 100, so it
	 * repeats up to 100 times unless stopTitel ends it earlier.
	 */
	public ConfigSound() {
		// Load the sounds
		greatPlayer = createSound("/great.amr", "audio/amr", 1);
		lostPlayer = createSound("/lost.mid", "audio/midi", 1);
		wallPlayer = createSound("/ground.mid", "audio/midi", 1);
		kickPlayer = createSound("/kick.amr", "audio/amr", 1);
		errorPlayer = createSound("/error.mid", "audio/midi", 1);
		jinglePlayer = createSound("/displayscore.mid", "audio/midi", 1);
		titelPlayer = createSound("/titel.mid", "audio/midi", 100);

		// Prefetch the frequently used samples
		try {
		  // Only the four most frequent effects are prefetched. The first MediaException skips the
		  // remaining prefetches.
		  if (greatPlayer != null) greatPlayer.prefetch();
		  if (lostPlayer != null) lostPlayer.prefetch();
		  if (wallPlayer != null) wallPlayer.prefetch();
		  if (kickPlayer != null) kickPlayer.prefetch();
		} catch (MediaException mex) {
			// Ignore Exceptions
			mex.printStackTrace();
		}
	}
	
	
	public static void soundGreat () {
		playSound (greatPlayer);
	}
	
	public static void soundLostBall () {
		playSound (lostPlayer);
	}
	
	public static void soundWall () {
		playSound (wallPlayer);
	}
	
	public static void soundKick () {
		playSound (kickPlayer);
	}
	
	public static void soundError() {
		playSound (errorPlayer);
	}
	
	public static void soundJingle() {
		playSound (jinglePlayer);
	}
	
	public static void startTitel () {
		playSound (titelPlayer);
	}
	
	public static void stopTitel () {
	    // A player that is null, because the constructor has not run or loading failed, is
	    // skipped. Any MediaException from stop is swallowed.
	    try {
		  if (titelPlayer != null) titelPlayer.stop();
	    } catch (MediaException mex) {};
	}

	/**
	 * 
	 * Create a sound
	 * 
	 * @param name
	 *            resource name
	 * @param type
	 *            content type of the resource
	 * @param loop
	 *            loop count
	 * @return the created player or null on failure
	 */
	private Player createSound(String name, String type, int loop) {
		Player p = null;

		try {
			// Any failure here, such as a resource that cannot be found or a type the device
			// cannot play, is caught below and leaves p null.
			InputStream is = this.getClass().getResourceAsStream(name);
			p = Manager.createPlayer(is, type);
			p.setLoopCount(loop);
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("name=" + name + " type=" + type);
		}
		return p;
	}
	
	private static void playSound(Player sound) {

		// Every play method passes through this check, so a null player or a disabled sound option
		// silently plays nothing.
		if ( (sound != null) && (Displayable.soundOption) ) {
			try {
				sound.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}
}
