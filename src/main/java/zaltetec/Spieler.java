/*
 * Player figure whose state machine is advanced by paint, which runs once per frame. left, right,
 * jump and kick only start an action from STILL. paint moves the figure or steps the matching
 * AnimatedFragment every ANIMATIONDELAY frames. During kicks it calls testBall at one animation
 * step, or during the rising half of a jump. testBall uses kickBall to turn the ball's horizontal
 * offset into a signed value for Ball.bounce. animationFinished returns kicks and jumps to STILL
 * because kick and stop set moveWidth to zero.
 */
package zaltetec;

import de.pritavio.GameAPI.AnimatedFragment;
import de.pritavio.GameAPI.AnimatedFragmentListener;
import de.pritavio.GameAPI.Winkel;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Spieler implements AnimatedFragmentListener {
	/**
	 * Shared by all players; used by kick to pick a kick type at random.
	 */
	public static Random random = new Random();
	final public int MOVE =1;
	final public int STILL =2;
	final public int KICK_FEET_LEFT =3;
	final public int KICK_FEET_RIGHT =4;
	final public int KICK_KNEE_LEFT =5;
	final public int KICK_KNEE_RIGHT =6;
	final public int KICK_HEAD =7;
	
	int	state;
	public static final int ANIMATIONDELAY = 2;
	/**
	 * Frames left until the current animation advances one step; reset to ANIMATIONDELAY each time
	 * it reaches zero.
	 */
	int delay;
	int dx;
	int moveWidth;
	AnimatedFragment	moveImage;
	AnimatedFragment    kickLeftImage;
	AnimatedFragment	kickRightImage;
	AnimatedFragment	kneeLeftImage;
	AnimatedFragment	kneeRightImage;
	AnimatedFragment	headImage;
	
	Image stillImage;
	int xPos,yPos;
	/**
	 * Jump angle in degrees, raised by 30 per animation step and capped at 180; the head contact
	 * test runs only while it is at most 90.
	 */
	int jumpPhi=30;
	
	public Spieler(int x,int y) {
		delay=ANIMATIONDELAY;
		try {
			Image i = Image.createImage("/player.png");
			moveImage= new AnimatedFragment(i,Config.PLAYER_WIDTH,1,-1,x,y);
			i= Image.createImage("/kick_left.png");
			kickLeftImage = new AnimatedFragment(i,Config.PLAYER_WIDTH,3,1,x,y);
			i= Image.createImage("/kick_right.png");
			kickRightImage = new AnimatedFragment(i,Config.PLAYER_WIDTH,3,1,x,y);	
			i= Image.createImage("/kick_left_knee.png");
			kneeLeftImage = new AnimatedFragment(i,Config.PLAYER_WIDTH,3,1,x,y);
			i= Image.createImage("/kick_right_knee.png");
			kneeRightImage = new AnimatedFragment(i,Config.PLAYER_WIDTH,3,1,x,y);
			i = Image.createImage("/head.png");
			headImage = new AnimatedFragment(i,Config.PLAYER_WIDTH,3,1,x,y);
			stillImage= Image.createImage("/still.png");
		}
		catch (IOException iox) { iox.printStackTrace(); }
		moveImage.setListener(this);
		kneeRightImage.setListener(this);
		kickRightImage.setListener(this);
		kickLeftImage.setListener(this);
		kneeLeftImage.setListener(this);
		headImage.setListener(this);
		reset(x,y);
	}

	public void reset(int x,int y) {
		xPos=x;
		yPos=y;
		state = STILL;
		jumpPhi=0;
	}
	
	/**
	 * Besides drawing, this advances movement and animations, so it must be called exactly once
	 * per frame.
	 */
	public void paint(Graphics g) {
		if (state == STILL) {
			g.drawImage(stillImage,xPos,yPos,Graphics.TOP|Graphics.LEFT);
		}
		else if (state == MOVE) {
			moveImage.xPos=xPos;
			delay--;
			if (delay<=0) {
				delay=ANIMATIONDELAY;
				moveImage.next();
			}
			moveImage.paint(g);
			// left(d) stores +d and right(d) stores -d, so subtracting moves left or right by d
			// pixels per frame.
			xPos-=moveWidth;
			// Clamps x to 0..135 and ends the move at either edge.
			if (xPos<0) {
				xPos=0;
				stop();
				state=STILL;
			}
			if (xPos>135) {
				xPos=135;
				stop();
				state=STILL;
			}
		}
		else if (state==KICK_FEET_LEFT) {
			delay--;
			if (delay<=0) {
				delay=ANIMATIONDELAY;
				kickLeftImage.next();
			}
			// Contact is tested only at one animation step (actualDir 3 and counter 2), and on
			// every frame spent there.
			if ((kickLeftImage.actualDir==3)&&(kickLeftImage.counter==2))
				testBall(Displayable.ball,KICK_FEET_LEFT);
			kickLeftImage.xPos=xPos;
			kickLeftImage.paint(g);
		}
		else if (state==KICK_FEET_RIGHT) {
			delay--;
			if (delay<=0) {
				delay=ANIMATIONDELAY;
				kickRightImage.next();
			}
			if ((kickRightImage.actualDir==3)&&(kickRightImage.counter==2))
				testBall(Displayable.ball,KICK_FEET_RIGHT);
			kickRightImage.xPos=xPos;
			kickRightImage.paint(g);
		}
		else if (state==KICK_KNEE_RIGHT) {	// Knie rechts
			delay--;
			if (delay<=0) {
				delay=ANIMATIONDELAY;
				kneeRightImage.next();
			}
			if ((kneeRightImage.actualDir==3)&&(kneeRightImage.counter==2))
				testBall(Displayable.ball,KICK_KNEE_RIGHT);
			kneeRightImage.xPos=xPos;
			kneeRightImage.paint(g);			
		}
		else if (state==KICK_KNEE_LEFT) {	// Knie links
			delay--;
			if (delay<=0) {
				delay=ANIMATIONDELAY;
				kneeLeftImage.next();
			}
			if ((kneeLeftImage.actualDir==3)&&(kneeLeftImage.counter==2))
				testBall(Displayable.ball,KICK_KNEE_LEFT);
			kneeLeftImage.xPos=xPos;
			kneeLeftImage.paint(g);			
		}
		else if (state==KICK_HEAD) { // Kopfball
			delay--;
			if (delay<=0) {
				delay=ANIMATIONDELAY;
				headImage.next();
				jumpPhi+=30;
				if (jumpPhi>180) jumpPhi=180;
			}
			if (jumpPhi<=90) testBall(Displayable.ball,KICK_HEAD);		// Kicken während der ersten Hälfte
			headImage.xPos=xPos;
			// Lifts the player from y 109; a Winkel.sin result of 1000 raises the figure 10 pixels
			// to y 99.
			yPos=109-10*Winkel.sin(jumpPhi)/1000;	// Sprunganimation
			headImage.yPos=yPos;
			headImage.paint(g);			
		}
	}	
	public void disappear(AnimatedFragment af) {}
	/**
	 * With moveWidth zero, set by kick and stop, the player returns to STILL. Otherwise the
	 * animation restarts. jumpPhi becomes 180, which ends any head contact window.
	 */
	public void animationFinished(AnimatedFragment af) {
		System.out.println("Spieler Animation Finished");
		if (moveWidth==0) state=STILL;
		else {
			af.reset();
		}
		jumpPhi=180;
	}
	
	/**
	 * Ignored unless STILL; d is the step in pixels per frame.
	 */
	public void left(int d) {
		if (state == STILL) {
			state = MOVE;
			moveWidth=d;
		}		
	}
	
	public void right(int d) {
		if (state == STILL) {
			state =MOVE;
			moveWidth=-d;
		}			
	}

	public static void hold(long l) {
	}
	
	/**
	 * Restarts the head animation at 30 degrees so the first frame is already in the air.
	 */
	public void jump(Ball b) {
		if (state==STILL) {
			state = KICK_HEAD;
			headImage.reset();
			jumpPhi=30;
		}
	}

	/**
	 * Picks the kick from the ball's height relative to the player while the ball falls. A ball in
	 * the knee band gives a knee kick, and a ball at or below the feet line gives a feet kick. In
	 * any other case it chooses randomly. kickBall sets the left or right state even when it
	 * returns 0, so the animation plays on a miss.
	 */
	public void kick(Ball b) {
		// Adding 9 gives the ball centre, assuming an 18 pixel ball (Config.BALL_WIDTH).
		int by=b.yPos+9;

		if (state==STILL) {
			delay=ANIMATIONDELAY;
			int k;
			moveWidth=0;
			if ((b.getDy()>0)&&(by>=yPos+Config.KICK_KNEE)&&(by<=yPos+Config.KICK_FEET)) { // Knie?
				k=kickBall(b,KICK_KNEE_LEFT,KICK_KNEE_RIGHT);
				if (k!=0) {
					kneeLeftImage.reset();
					kneeRightImage.reset();
				}
			}
			else if ((b.getDy()>0)&&(by>=yPos+Config.KICK_FEET)) {
				k = kickBall(b,KICK_FEET_LEFT,KICK_FEET_RIGHT);
				if (k!= 0) {
					kickRightImage.reset();
					kickLeftImage.reset();
				}
			}
			else {
				// >>>1 clears the sign bit, so k is 0, 1 or 2; only 1 picks a feet kick, one
				// chance in three.
				k=(random.nextInt()>>>1)%3;
				if (k==1) {
					kickRightImage.reset();
					kickLeftImage.reset();
					k=kickBall(b,KICK_FEET_LEFT,KICK_FEET_RIGHT);
				}
				else {
					kneeLeftImage.reset();
					kneeRightImage.reset();
					k=kickBall(b,KICK_KNEE_LEFT,KICK_KNEE_RIGHT);	
				}				
			}
		}		
	}
	
	/**
	 * Accepts contact only when the ball is in the zone matching the kick type s. For a head kick,
	 * the falling ball must straddle the top of the figure, with its centre between HEAD_X1 and
	 * HEAD_X2. For knees and feet, the ball centre must lie within 9 pixels of KNEE_POS or
	 * FEET_POS. A nonzero kickBall result is passed to bounce with the zone's KickPanel kind.
	 */
	private void testBall(Ball b,int s) {

		int by=b.yPos+9;
		int bx=b.xPos+9;
		int k;
		
		if ((b.getDy()>0)&&(s==KICK_HEAD)) {
			if (((b.yPos+Config.BALL_WIDTH)>yPos)&&(b.yPos<yPos)) {			// Kopfballbereich
				if ((bx>xPos+Config.HEAD_X1)&&(bx<xPos+Config.HEAD_X2)) {
					k=kickBall(b,s,s);
					if (k != 0) {
						b.bounce(k,Displayable.nextScore,KickPanel.HEAD);
						hold(3000);
					}							
				}
			}
		}
		else if ((b.getDy()>=0)&&((by>=yPos+Config.KNEE_POS-9)&&(by<yPos+Config.KNEE_POS+9))) {		/* Knie */

			if ((s==KICK_KNEE_LEFT)||(s==KICK_KNEE_RIGHT)) {
				k=kickBall(b,s,s);
				if (k != 0) {
					b.bounce(k,Displayable.nextScore,KickPanel.KNEE);
					hold(3000);
				}			
			}				
		}
		else if ((b.getDy()>0)&&((by>=yPos+Config.FEET_POS-9)&&(by<=yPos+Config.FEET_POS+9))) {
			if ((s==KICK_FEET_LEFT)||(s==KICK_FEET_RIGHT)) {
				k=kickBall(b,s,s);
				if (k != 0) {
					b.bounce(k,Displayable.nextScore,KickPanel.FEET);
					hold(3000);
				}			
			}
		}
	}
	
	/**
	 * Compares the ball centre (xPos+9) with the player's reference point xPos+20. It sets the
	 * left or right state and returns 0 when the ball is out of reach. Otherwise it returns the
	 * centre difference negated: with xPos 50 and ball x 70, the result is 70-79=-9, returned as
	 * 9. A ball left of centre gives a negative value, and exact centre gives -1.
	 */
	private int kickBall(Ball b,int sl,int sr) {
		if (b.xPos+9 < xPos+20) {
			state=sl;
			if ((b.xPos+Config.BALL_WIDTH>xPos)) {					// Ball entgegen dem Uhrzeigersinn
				dx=(xPos+20)-(b.xPos+9);
				dx*=1;
				if (dx==0) { dx=-1; }
				return -dx;
			}								
		}
		else {
			state=sr;
			if ((b.xPos< xPos+Config.PLAYER_WIDTH)) {				// ..im Uhrzeigersinn
				dx=(xPos+20)-(b.xPos+9);
				dx*=1;
				if (dx==0) { dx=1; }
				return -dx;
			}				
		}
		return 0;
		
	}
	
	/**
	 * Also resets the walk animation so the next move starts from its first frame.
	 */
	public void stop() {
		moveWidth=0;
		if (state == MOVE) state=STILL;
		moveImage.reset();
	}

}
