package zaltetec;

/**
 * This set is not in the Config chain, which inherits ConfigPlayerLarge.
 */
public class ConfigPlayerSmall extends ConfigGeneric {

    public static final int PLAYER_WIDTH  = 23;            // Size of Player
    public static final int PLAYER_HEIGHT = 48;            // Size of Player
    
    // Co-ordinates to shoot a ball with knee or feet
    public static final int KICK_KNEE     = 9;
    public static final int KICK_FEET     = 26;
	
	// Co-ordinates to shoot a ball with head
    public static final int HEAD_X1         = 3;           // Height at which you will shoot
    public static final int HEAD_X2          = 17;          // Distance to middle of player
    
    public static final int PLAYER_SPEED = 2;              // Speed to move player
    /**
     * Gravity is lower here to match the smaller sprite scale.
     */
    public static final int GRAVITY = 80;                 // Gravitation 
    
	// Co Ordinates to draw knee
    public static final int KNEE_POS         = 28;
    
    // Co Ordinates to draw feet
    public static final int FEET_POS         = 41;
}
