/*
 * Paints value as a row of digit sprites cut from an image holding ten equal-width glyphs, always
 * digits+1 glyphs wide and zero-padded on the left.
 */
package zaltetec;

import de.pritavio.GameAPI.FragmentImage;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Number {
	public int value,digits,width;
	public Image image;
	private FragmentImage fi;


	public Number(Image i,int dig, int v) {
		image=i;
		digits=dig;
		fi = new FragmentImage(i);
		width=i.getWidth()/10;
		value = v;
	}

	public void paint(Graphics g, int x,int y) {
		paint(g,x,y,Graphics.TOP|Graphics.LEFT);
	}

	public void paint(Graphics g, int x,int y, int anchor) {
		StringBuffer s = new StringBuffer(Integer.toString(value));
		// Pads to digits+1 characters, for example digits 3 and value 42 give "0042"; only the
		// first digits+1 characters are drawn.
		while (s.length()<=digits)
			s.insert(0,"0");
		for (int i=0;i<=digits;i++) {
			// Subtracting 0x30 turns the character '0'..'9' into glyph index 0..9.
			int digit= s.charAt(i)-0x30;
			fi.paint(g,x,y,digit,0,width,image.getHeight(),anchor);
			x+=width;
		}
	}

}
