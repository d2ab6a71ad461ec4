package zaltetec;

import de.pritavio.GameAPI.DBManager;
import de.pritavio.GameAPI.Score.ScoreList;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Class Zaltetec is the MIDlet running the game.
 * All configuration settings and global algorithms share their code within this
 * MIDlet.
 */
public class Zaltetec extends MIDlet {
	
   // Reference for the MIDlet to be used because of call back works from the code
   static Zaltetec instance;
   
   // Display of the App
   static Display display;
   
   // Main Game class reference
   static Displayable displayable;
   
   // Score list reference
   static ScoreList sl;
   
   // Local Score list manager reference
   static MyScoreListManager slm;
   
   // Global Score list manager reference
   static MyGlobalScoreListManager gslm;
   
   // DBManager for saving the user name
   static DBManager dbm; 
   
   // User name of current player
   static String user = "noname";
   
   // Value of the "Phone" application property
   static String location;
   
   // Config class for settings
   static Config config;
   
   /**
    * The saved user name is record 1; on first run the default name is stored.
    */
   public Zaltetec() {
       // Create an instance
       instance = this;
       
       // Request access to the storage database
       dbm = new DBManager ("dbu7");
       
       // Set the user name
       if (dbm.read().size()==0) {
       	  dbm.append(user);
       } else {
       	  user = (String) dbm.read().elementAt(0);
       }
    }
   
    public static void setUser (String u) {
    	// Both the saved record and the name in memory are updated.
    	dbm.set(1, u);
    	user=u;
    }

   /**
    *  Startup the MIDlet and define all global instances
    */
    public void startApp() {	
    	// On resume after a pause the screen and the running game are kept
    	if (Display.getDisplay(this).getCurrent() != null) return;
    	// The name is taken from the Phone application property, or "nowhere" when the property is
    	// missing.
    	location = getAppProperty("Phone");
    	if (location == null ) {
    		location = "nowhere";
    	}
    	
    	// Config must exist before Displayable, which plays sounds through it.
    	config = new Config();
    	
    	// Request the Display of this MIDlet
    	display = Display.getDisplay (this);
    	
    	// Create the main display
        displayable = new Displayable();
        
        // Set up the scorelist
        sl = new ScoreList ("db6");
        
        // Request a manager for this list
        slm = new MyScoreListManager(sl);
        
        // Request a global manager for this list with the name database to connect to
        gslm = new MyGlobalScoreListManager (sl,"http://scores.example/score/","v2");
        
        // Set main display as listener to score list
        gslm.setListener(displayable);
        
        // Display main screen
        display.setCurrent(displayable);
    }

    public void pauseApp() {
    }


    public void destroyApp(boolean unconditional) {
    }
    
    /**
     * Destroy and quit the application
     */
    public static void quitApp() {
        // The title music is stopped before the app quits.
        config.stopTitel();
        instance.destroyApp(true);
        instance.notifyDestroyed();
        instance = null;
    }
}
