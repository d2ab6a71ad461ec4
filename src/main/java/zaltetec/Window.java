/*
 * Rectangle that grows or shrinks around its centre by 10 percent of its size per paint call,
 * drawn filled with a frame. move2State sets the target and jumps the scale to the opposite end, 0
 * for OPENED and 100 for CLOSED. paint notifies the listener once the scale reaches the target.
 */
package zaltetec;

import javax.microedition.lcdui.Graphics;

public class Window {
	public static final int OPENED=1;
	public static final int CLOSED=2;
	
	int state,toState;
	WindowListener listener;
	
	int xPos,yPos;
	int width,height;
	int frameColor;
	int bgColor;
	
	int p;
	
	public Window(int x,int y,int w,int h,int fc,int bc,int startState) {
		xPos=x;
		yPos=y;
		width=w;
		height=h;
		frameColor=fc;
		bgColor=bc;
		state=startState;
		
		p=0;
	}
	
	public void move2State(int s) {
		toState=s;
		if (s==OPENED) {
			p=0;
			
		}
		else if (s==CLOSED) {
			p=100;
			
		}
	}
	
	public void setListener(WindowListener l) {
		listener=l;
		
	}
	
	public void paint(Graphics g) {
		int w,h;
		
		g.setColor(bgColor);
		// p is a percentage, so width 60 at p 50 draws a 30-pixel-wide box centred on xPos.
		w=width*p/100;
		h=height*p/100;
		g.fillRoundRect(xPos-w/2,yPos-h/2,w,h,2,2);
		g.setColor(frameColor);
		g.drawRoundRect(xPos-w/2,yPos-h/2,w,h,2,2);
		switch (toState) {
		case OPENED:
			// Once p reaches 100, windowOpened fires on every later paint while the target stays
			// OPENED; closing behaves the same at 0.
			if (p>=100) listener.windowOpened();
			else p+=10;
			break;
		case CLOSED:
			if (p<=0) listener.windowClosed();
			else p-=10;
			break;
		}
	}

	
}
