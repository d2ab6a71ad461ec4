package zaltetec;

/**
 * Constants are in pixels for the large player sprite; the kick and head values are offsets from
 * the player position.
 */
public class ConfigPlayerLarge extends ConfigGeneric {

    public static final int PLAYER_WIDTH  = 41;            // Size of Player
    public static final int PLAYER_HEIGHT = 91;            // Size of Player
    
    // Co-ordinates to shoot a ball with knee or feet
    public static final int KICK_KNEE     = 27;
    public static final int KICK_FEET     = 48;
	
	// Co-ordinates to shoot a ball with head
    public static final int HEAD_X1         = 10;           // Height at which you will shoot
    public static final int HEAD_X2          = 32;          // Distance to middle of player
    
	// Co Ordinates to draw knee
    public static final int KNEE_POS         = 50;
    
    // Co Ordinates to draw feet
    public static final int FEET_POS         = 69;
    
    public static final int PLAYER_SPEED = 3;              // Speed to move player
    /**
     * GRAVITY is added to the velocity every tick, in thousandths of a pixel.
     */
    public static final int GRAVITY = 100;                 // Gravitation 
    
    public static final int BALL_WIDTH = 18;               // Width of Ball
    
}
