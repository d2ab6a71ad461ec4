package zaltetec;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Diese Klasse formatiert einen String zeilenweise passend
 * zum definierten Font und der definierten Breite, Höhe, X- und Y-Position
 */
public class FormatString {
	String[] txt={"Dies muss","noch formatiert","werden"};
	private int startIndex;
	private int endIndex;
	Font font;
	int width,height;
	int yStart,xStart;

	/**
	 * Erzeuge einen neuen String, der auf die übergebenen Werte angepasst ist
	 * 
	 * @param f
	 *            Font
	 * @param w
	 *            Breite des Strings
	 * @param h
	 *            Höhe des Strings
	 * @param x
	 *            X-Position
	 * @param y
	 *            Y-Position
	 * @param str
	 *            Auszugebender String
	 */
	public FormatString(String str, Font f, int x, int y, int w, int h) {
		font = f;
		width = w;
		height = h;
		yStart = y;
		xStart = x;
		setText(str);
	}
	
	/**
	 * Setze einen neuen Text
	 * 
	 * @param str Auszugebender Text
	 */
	public void setText(String str) {
		txt = format(font, str);
		startIndex = 0;
	}
	
	/**
	 * Paint the String on the device
	 * @param g Referenz auf das Graphics Objekt in Dem gezeichnet werden soll
	 */
	public void paint(Graphics g) {
		paint(g, Graphics.HCENTER | Graphics.TOP);
	}

	/**
	 * endIndex records the first line that was not drawn, which moreDown uses to decide whether
	 * scrolling down is possible.
	 */
	public void paint(Graphics g, int anchor) {

		int y = yStart;
		g.setFont(font);

		// Run over all lines
		int i;
		for (i = startIndex; i < txt.length; i++) {

			if ((anchor & Graphics.HCENTER) != 0) {
				// Draw the horizontal centered string
				g.drawString(txt[i], xStart + width / 2, y, anchor);
			} else {
				// Draw normal string
				g.drawString(txt[i], xStart, y, anchor);
			}

			// increment the y coordinate
			y += g.getFont().getHeight();

			// Test if the string overflows the allowed height
			if (y > (yStart + height)) {
				break;
			}

		}
		endIndex = i;
	}

	/**
	 * Konvertiere diesen String in einen lesbaren Text
	 * 
	 * @return lesbarer Text
	 */
	public String toString() {
		String s = "";
		for (int i = 0; i < txt.length; i++) {
			s = s + txt[i] + "\n";
		}
		return s;
	}

	/**
	 * Führe einen Scroll nach oben aus
	 */
	public void up() {
		if (this.moreUp()) {
			startIndex--;
		}
	}

	/**
	 * Führe einen Scroll nach unten aus
	 */
	public void down() {
		if (this.moreDown()) {
			startIndex++;
		}
	}

	/**
	 * Existieren weitere Zeilen nach oben
	 */
	public boolean moreUp() {
		return startIndex > 0;
	}

	/**
	 * Existieren weitere Zeilen nach unten
	 */
	public boolean moreDown() {
		return endIndex < txt.length;
	}

	/**
	 * Fromatiere den String passend zu übergebenem Font und Breite f Font
	 * str String
	 */
	public String[] format(Font f, String str) {
		Vector v = new Vector();
		int p = 0;
		String tmpString = "";
		try {
			while (true) {
				tmpString = nextString(str, p);
				String test = tmpString;
				if (tmpString.indexOf("\n") == -1) {
					// Keine CR in den Daten
					// Solange Fragment anhängen wie Fensterbreite erlaubt, das erste immer
					do {
						tmpString = test;
						if (test.indexOf("\n") != -1) {
							tmpString = tmpString.substring(0, tmpString
									.indexOf("\n"));
							p = str.indexOf("\n", p) + 1;
							break;
						}

						// Zeichen und Follgezeichen
						p = nextSep(str, p);
						test += nextString(str, p);
					} while (f.stringWidth(test) + 5 < this.width);
				} else {
					// Vector aktueller Daten ist vor dem CR abgeschnitten
					tmpString = tmpString.substring(0, tmpString.indexOf("\n"));
					// ... und der naechste String startet hinter dem CR
					p = p + tmpString.length() + 1;
				}
				if (tmpString.length() > 0)
					v.addElement(tmpString);
				tmpString = "";
			}
		} catch (IndexOutOfBoundsException ix) {
			// The tail joins the current line if it fits; otherwise it becomes a separate line.
			if (f.stringWidth(tmpString+str.substring(p)) + 5 < this.width) {
				v.addElement(tmpString+str.substring(p));
			}else{
				if (tmpString.length() > 0) {
		            v.addElement(tmpString);
				}
				tmpString = str.substring(p);
				v.addElement(tmpString);
			}
			// Each line has its hyphens removed before it is stored.
			txt = new String[v.size()];
			for (int i = 0; i < v.size(); i++) {
	 		    StringBuffer sb = new StringBuffer((String)(v.elementAt(i)));
				txt[i] = remove ('-', sb);
			}
			return txt;
		}
	}

	/**
	 * Bestimme den nächsten String endend direkt vor dem nächsten Separator
	 * 
	 * @param str
	 *            der zugrundeliegenden String, aus dem eine Segment extrahiert
	 *            werden soll
	 * @param p
	 *            der Startindex im String
	 * @return gefundenes Segment als String
	 */
	private static String nextString(String str, int p) {
		return str.substring(p, nextSep(str, p));
	}

	/**
	 * Den nächsten Separator im String bestimmen (Space oder CR)
	 * 
	 * @param str
	 *            der zugrundeliegenden String, aus dem eine Segment extrahiert
	 *            werden soll
	 * @param p
	 *            der Startindex im String
	 * @return Index (oder -1) des nächsten Separators
	 */
	private static int nextSep(String str, int p) {

		int i1 = str.indexOf(" ", p + 1);
		int i2 = str.indexOf("\n", p + 1);

		// Falls kein Space und kein CR hinter der aktuellen Position
		if ((i1 == -1) && (i2 == -1)) {
			return -1;
		}

		// Kommt kein CR mehr
		if ((i1 != -1) && (i2 == -1)) {
			return i1;
		}
		if ((i2 != -1) && (i1 == -1)) {
			// A line break alone gives the index after it, so the fragment includes the newline.
			return i2 + 1;
		}
		if (i1 < i2) {
			return i1;
		} else {
			return i2;
		}
	}

	/**
	 * Removes every occurrence of the character.
	 */
	private static String remove(char remove, StringBuffer s) {
		int n = s.length();
		for (int i = 0; i < n; i++) {
			if (s.charAt(i) == remove) {
				s.deleteCharAt(i);
				n--;
				i--;
			}
		}
		return s.toString();
	}
	
}
