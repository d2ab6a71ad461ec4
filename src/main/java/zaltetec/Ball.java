package zaltetec;

import de.pritavio.GameAPI.AnimatedFragment;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Class Ball is the class describing a ball on the screen
 */
public class Ball {
    public static final int ANIMATIONDELAY = 3;
    
    // Maximum Velocity of ball
    public static final int VMAX = 90;
    
    int delay = ANIMATIONDELAY;
    
    /**
     * The image is static, so each new Ball replaces the image shared by every ball.
     */
    public static  AnimatedFragment ballImage;
    
    int xPos = Config.SCREENWIDTH/2;
    int yPos = 24;
    
    int vx;
    int dx;
    
    Dynamik dyn;
    
    /**
     * The listener of this ball (mostly our game player)
     */
    BallListener listener;
    
    /**
     * Create a new ball and initialize it
     */
    public Ball() {
        // If the image fails to load, ballImage keeps its previous value, which may be null, and
        // painting would then fail.
        try {
        	// Load ball image
            ballImage = new AnimatedFragment(Image.createImage("/ball.png"),Config.BALL_WIDTH,1,-1,xPos,yPos);
        } catch (IOException iox) {
        	// Ignore
        }
        reset();
    }
    
    /**
     * Set the listener for the ball.
     * This listener will be notified when the ball leaves the screen on the left or the right side
     * @param l Listener to be informed
     */
    public void setListener (BallListener l) {
    	listener = l;
    }
    
    /**
     * Bring ball back to the initial position and start the dynamics
     */
    public void reset () {
    	xPos = Config.SCREENWIDTH/2;
        yPos= 24;
        
        vx = 0;
        dx = 0;
        
        // Start at y position 24 (scaled by 1000)
        dyn = new Dynamik (24000,0,Config.GRAVITY);
    }
    
    /**
     * Draw the ball at local coordinates (menu display)
     * @param g Graphics reference to draw the ball
     * @param xPos x position dependent of container
     * @param yPos y position dependent of container
     */
    public void paint (Graphics g,int xPos, int yPos) {
        ballImage.xPos = xPos;
    	ballImage.yPos = yPos;
    	ballImage.paint(g);
    }
    
    /**
     * Call to next animation frame
     */
    public void next () {
    	ballImage.next();
    }
    
    /**
     * Paint ball the dynamic field beneath the score panel
     * and move it forward. Animate it in flight direction
     * @param g Graphics reference to draw the ball
     */
    public void paint (Graphics g) {
    	// The animation frame advances only every ANIMATIONDELAY calls to paint, i.e. every third
    	// frame.
    	delay--;
    	if (delay<=0) {
    		delay = ANIMATIONDELAY;
    		ballImage.next();
    	}
        dyn.tick();
        yPos = dyn.getPosition();
        
        // Bounce at the bottom
        if (yPos > Config.SCREENHEIGHT-26) {
    	   dyn.bounce(VMAX);                          // Set Velocity to its normal value
           dyn.setPosition(Config.SCREENHEIGHT-26);
           
           // Each floor hit costs one point, but the score never drops below zero.
           if (Displayable.number.value>0) {
               Displayable.number.value--;
               Displayable.fullRepaint = true;
           }
           
           // Play ground sound
           Zaltetec.config.soundWall();
           
           // Reset Dribbling Score
           Displayable.nextScore = 1;
           
           // Turn animation
           if (ballImage.actualDir == 1) {
        	   ballImage.setDir(2);
           } else {
               ballImage.setDir(1);
           }
           
        }
        
        // Only change x position when the ball impact was determined
        vx+=dx;
        
        // vx accumulates hundredths of a pixel; once it reaches 100 in either direction the ball
        // moves one pixel and keeps the remainder, e.g. 130 moves one pixel and leaves 30.
        if (Math.abs(vx)/100>0) {
        	if (vx > 0) {
        		xPos++;
        		vx = vx % 100;
        	}else if (vx < 0) {
        		xPos--;
        		vx = vx % 100;
        	}
        	
        	// The listener must be set before the ball can leave the screen, since it is called
        	// without a null check.
        	if (xPos < -Config.BALL_WIDTH)
        		listener.disappear(this);
        	if (xPos > Config.SCREENWIDTH)
        		listener.disappear(this);
        }
        
        ballImage.xPos = xPos;
        ballImage.yPos = yPos;
        ballImage.paint(g);
    }
    
    /**
     * Bounce the ball with dependency on feet, knee or head
     * @param d kickDir
     * @param s score
     * @param type type for calculating the new fly velocity
     */
    public void bounce (int d,int s,int type) {
    	switch (type) {
    	   case KickPanel.HEAD:
    		dyn.setVelocity(Config.HEAD_V);
    		break;
    	   case KickPanel.KNEE:
    		dyn.setVelocity(Config.KNEE_V);
    		break;
    	   case KickPanel.FEET:
    		dyn.setVelocity(Config.FEET_V);
    	    break;
     	}
    	
    	// The kick direction is scaled to hundredths of a pixel per frame; d = 4 gives dx = 20, so
    	// one pixel every 5 frames.
    	dx = d * 100/20;
    	
    	Displayable.number.value+=s;
    	Displayable.fullRepaint = true;
    	
    	Displayable.nextScore++;
    	
        if (ballImage.actualDir == 1) {
        	ballImage.setDir(2);
        } else {
        	ballImage.setDir(1);
        }

		// Hitting with the body part shown on the kick panel adds the score a second time.
		if (Displayable.kPanel.index == type) {
    		Displayable.number.value+=s;
			Zaltetec.config.soundGreat();
			Displayable.panel.setType(Panel.GREAT);
		}else {
			Zaltetec.config.soundKick();
		}
		// A new target mark is drawn after every kick.
		Displayable.kPanel.next();
    }
	
  public int getDy () {
	  return dyn.v;
  }
	
}
