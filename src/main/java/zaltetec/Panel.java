/*
 * Shows a two-frame image panel in three phases. set or setType animates a Window open; once it
 * opens, paint draws image frames instead of the window. next then steps through ORDER once per
 * delay+1 calls. At the end of ORDER it closes the window, unless the type is GAMEOVER_START,
 * which stays on the last frame. When the window finishes closing, the listener is told the panel
 * type. INVISIBLE panels neither paint nor advance.
 */
package zaltetec;

import de.pritavio.GameAPI.FragmentImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Panel implements WindowListener {
	public static final int GAMEOVER_START=0;
	public static final int GAMEOVER_ENDE=1;
	public static final int GREAT=2;
	public static final int INVISIBLE=3;
	
	
	/**
	 * Sequence of fragment indices passed to FragmentImage.paint, one per step; its length sets
	 * how many steps the panel shows.
	 */
	public static final int ORDER[]={1,0,1,0,1,0};
	
	FragmentImage fi;
	int type;
	int pointer;	// Element, welches gerade angezeigt wird
	int height;
	int width;
	PanelListener listener;
	int delay;		// Verzögerungs-Delay
	int dcounter;		// Verzögerungszähler
	Window w;
	boolean displayWindow;
	
	public Panel(int d) {
		
		delay=d;
		dcounter=d;
	}
	public void set(Image i,int t) {
		if (fi == null) {
			fi = new FragmentImage(i);
		}
		else
			fi.largeImage=i;
		
		type=t;
		// The drawn fragment is half the image height, and ORDER selects between indices 0 and 1.
		height=fi.largeImage.getHeight()/2;
		width=fi.largeImage.getWidth();
		pointer=0;

		// Centred at x 88 and half the height below PANEL_Y, so the window's top edge sits at
		// PANEL_Y.
		w = new Window(88,Config.PANEL_Y+height/2,width,height,
				0x000000,0xffffff,
				Window.CLOSED);
		w.setListener(this);
		w.move2State(Window.OPENED);
		displayWindow=true;
		
	}

	/**
	 * Forces the window to the opposite state first so move2State animates the full way:
	 * GAMEOVER_ENDE shrinks from open, and every other type grows from closed.
	 */
	public void setType(int t) {
		type=t;
		pointer=0;
		if (t==GAMEOVER_ENDE) {
			w.state=Window.OPENED;
			w.move2State(Window.CLOSED);
		}
		else {
			w.state=Window.CLOSED;
			w.move2State(Window.OPENED);
		}		
		displayWindow=true;
	}
	
	public void setListener(PanelListener l) {
		listener=l;
	}
	
	public void next() {
		if ((type!=INVISIBLE)&&(!displayWindow)) {
			// dcounter counts down from delay, so with delay 2 the pointer advances on every third
			// call.
			if (dcounter<=0) {
				dcounter=delay;
				try {
					// The increment probes ORDER's bounds; at the end, the exception handler takes
					// the increment back so pointer stays on the last entry.
					int t=ORDER[++pointer];
				}
				catch (ArrayIndexOutOfBoundsException aob)
				{
					pointer--;
					if (type!=GAMEOVER_START) {
						displayWindow=true;
						w.move2State(Window.CLOSED);
					}
				}
			}
			else dcounter--;
		}

		
	}
	
	
	public void paint(Graphics g, int x, int y) {
		if (type!=INVISIBLE) {
			if (displayWindow) {
				w.paint(g);
				
			}
			else 
				fi.paint(g,x-fi.largeImage.getWidth()/2,y,0,ORDER[pointer],fi.largeImage.getWidth(),height);
		}
	}
	/**
	 * Reports the current type, then switches paint back to the image frames.
	 */
	public void windowClosed() {
		listener.panelFinished(type);
		displayWindow=false;
	}

	public void windowOpened() {
		displayWindow=false;
	}
	
}
