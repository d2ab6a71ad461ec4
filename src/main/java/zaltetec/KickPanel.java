package zaltetec;

import de.pritavio.GameAPI.FragmentImage;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Class KickPanel contains the display for KNEE-, HEADER- and FEET- Mark at the top of the screen
 */
public class KickPanel {
    public static final int FEET = 0;
    public static final int KNEE = 1;
    public static final int HEAD = 2;
    
    static Random random = new Random();
    
    FragmentImage kPanel;

    public int index;
    
    /**
     * Create a new KickPanel object and initiate it with the panel.png resource
     */
    public KickPanel() {
    	try {
    		// Create a FragmentImage from the resource
			kPanel= new FragmentImage(Image.createImage("/panel.png"));
		} catch (IOException iox) {
			// print out any exception
			iox.printStackTrace();
		}
		next();
    }
    
    /**
     * Show next mark on the score panel
     * The mark is selected randomly by the kickPanel object
     */
	public void next () {
		Displayable.fullRepaint = true;
		// The unsigned shift clears the sign bit, so the remainder is always 0, 1 or 2, i.e. FEET,
		// KNEE or HEAD.
		index = (random.nextInt()>>>1) % 3;
   		System.out.println("Panel index ="+index);
    }
	
	/**
	 * Put the kick panel horizontally centered at the top of the screen
	 * @param g Graphics to use
	 */
	public void paint (Graphics g) {
    	// panel.png holds three marks side by side; the mark at index is drawn centred, e.g. a
    	// width of 90 gives 30-pixel frames at x = 73.
    	kPanel.paint(g, (Config.SCREENWIDTH - kPanel.largeImage.getWidth()/3)/2,0,index,0,kPanel.largeImage.getWidth()/3, kPanel.largeImage.getHeight());
	}
}
