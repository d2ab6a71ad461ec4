/*
 * Constants shared by both player-size configurations: the splash and foreground colours, and the
 * help and about texts shown in the menus.
 */
package zaltetec;

/**
 * Root of the configuration chain. ConfigPlayerLarge and ConfigPlayerSmall extend it, and Config
 * reaches it through ConfigSound and ConfigPlayerLarge, so screens read these values as
 * Config.FG_COLOR and the like.
 */
public class ConfigGeneric
{
	public static final String GAME_CODE = null;

	public static final String SCORELISTNAME = "Tengel";
		
	/**
	 * Splash Color
	 */
	public static final int SPLASH_COLOR = 0x000000;
	
	/**
	 * Standard Foreground
	 */
    public static final int FG_COLOR      = 0xffffff;
	
		
	/**
	 * Standard Foreground
	 */
    public static final int FG1_COLOR    = 0x80ff80;

    /**
	 * Standard Foreground
	 */
	public static final int FG2_COLOR     = 0xfad860;
	
    /* How to play */
    public static final String HELP_TXT =
         "Move left (4) right (6) " +
         "jump with up(2) or kick with fire (5)."+
         "\n" +
         "Just try as long as you can to keep one of your three balls in the air. " +
         "You score by every kick and a good combination."+
         "\n\n"+
         " If you got a new topscore you are able to enter your name into the high score list";

/* About */
    public static final String ABOUT_TXT =
		     "JugglingChamp "+
		     "\n"+
		     "developed 2006"+
		     "\n"+
		     "by"+
		     "\n"+
		     "Example Studio"+
		     "\n "+
		     "\n"+
		     "Graphics"+
		     "\n"+
		     "by"+
		     "\n"+
		     "Sample Artists"; 
    
}
