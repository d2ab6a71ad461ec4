package zaltetec;

import javax.microedition.lcdui.Font;

/**
 * The inheritance chain Config, ConfigSound, ConfigPlayerLarge, ConfigGeneric decides which player
 * size constants are in effect.
 */
public class Config extends ConfigSound {

    public static final int SCREENWIDTH  = 176;            // Size of Screen
    public static final int SCREENHEIGHT = 208;            // Size of Screen
    public static final int DIFF = 1;
    public static final int PANEL_Y = 29;
    /**
     * Velocities are negative because y grows downward; they are in thousandths of a pixel per
     * tick, like Dynamik.
     */
    public static final int HEAD_V = -2500;                // Fly-Velocity after kicking with your head

    public static final int KNEE_V = -4000;                // Fly-Velocity after kicking with your knee

    public static final int FEET_V = -4700;                // Fly-Velocity after kicking with your feet
    public static final int PANEL_HEIGHT = 24;		   		// Size of kick Panel
    
    public static final int GAMEMENU_POS = 60;             // Position of menu during game	
    public static final int MENU_POS     = 21;             // Position of menu in the splashscreen menu

    
    /* SoftKey Position for current device */
    public static final int SOFTKEY1   = -6;
    public static final int SOFTKEY2   = -7;
    
    public static final Font HEAD_FONT    = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static final Font HELP_FONT   = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static final Font SCORE_FONT  = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static final Font MENU_FONT  = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        
    public static final int ALPHA_WIDTH = 14;		   // Width of the alphaboard for selecting the players name
    
    public static final int PLAYER_FEET = 200;
        
    /**
     * The short sleep gives the collector time to run before work continues.
     */
    public static void gc () {
        System.gc();
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
        }
    }
    
}
