package zaltetec;

import javax.microedition.lcdui.Graphics;

/**
 * Class AlphaBoard is the class providing a GUI for input of text.
 */
public class AlphaBoard {
	// Text is the text result of the editing
	private String text = "empty";
	
	// Coordinates of the board
	private int xPos,yPos;
	
	// Size of the board
	private int width,height;
	
	// Element in the Layout
	private int columns,rows;
	
	// Element size
	private int elementWidth,elementHeight;
	
	// Actual position of the pointer
	private int pointer;
	
	// Content of the board
	private String [] letters = {"<","a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"," ","."};

	/**
	 * The pixel size is derived from the counts of columns and rows, e.g. 14 columns of 12 pixels
	 * give a width of 168.
	 */
	public AlphaBoard(int xPos, int yPos, int columns, int rows,int elementWidth,int elementHeight) {
		this.xPos = xPos;
		this.yPos = yPos;
		this.columns = columns;
		this.rows = rows;
		this.elementWidth = elementWidth;
		this.elementHeight = elementHeight;
		this.width = this.columns * this.elementWidth;
		this.height = this.rows * this.elementHeight;
		this.pointer = 0;
	}
	
	public void setText (String newText) {
		text = newText;
	}
	
	public String getText ()
	{
		return this.text;
	}
	
	public void up() {
		if (pointer>=this.columns) {
			pointer = pointer - this.columns;
		}
	}
	
	public void down () {
		pointer = pointer + this.columns;
		// Wraps from the bottom back toward the top in the same column; with 14 columns and 3
		// rows, pointer 28 plus 14 gives 42, minus 42 gives 0.
		if (pointer>this.columns*this.rows){
			pointer = pointer - this.columns*this.rows;
		}
		// The lookup is used only as a bounds test: if the shorter last row has no cell here, the
		// catch moves the pointer to that column in the first row.
		try {
			String l = letters[pointer];
		}catch (ArrayIndexOutOfBoundsException aob) {
			// Last Row 
			pointer = pointer % this.columns;
		}
	}
	
	public void left () {
		pointer--;
		if (pointer<0) {
			pointer = this.letters.length-1;
		}
	}
	
	public void right () {
		pointer++;
		if (pointer>=this.letters.length) {
			pointer = 0;
		}
	}
	
	public void select () {
		// This compares references, not contents; it matches because both sides come from the same
		// literal in the letters array.
		if (this.letters[pointer]=="<") {
			// Backspace
			if (this.text.length()>0) {
				this.text = this.text.substring(0, this.text.length()-1);
			}
		}else{
			// no String longer than 9 chars
			if (this.text.length()<=8) {
				this.text = this.text + this.letters[pointer];
			}
		}
	}
	
	public void paint (Graphics g) {
		// Reset pointer
		int p=0;
		// The grid may have more cells than letters; running past the array ends drawing through
		// the catch below.
		try {
			// Run over all Y positions
			for (int y=yPos; y<yPos+this.height; y = y + this.elementHeight) {
				// Run over all X positions
				for (int x=xPos; x<xPos+this.width; x = x + this.elementWidth) {
					
					// write the current element
					g.drawString(this.letters[p], x+this.elementWidth/2, y, Graphics.TOP|Graphics.HCENTER);

					// if we are on the actual POintoer position, write the frame
					if (p==this.pointer) {
						// The frame colour is set temporarily, and the previous colour is restored
						// so letters drawn later keep their colour.
						int oc = g.getColor();
						g.setColor(0xff0000);
						g.drawRect(x-1,y-1, this.elementWidth, this.elementHeight);
						g.setColor(oc);
					}
					p++;
				}
			}
		}catch (ArrayIndexOutOfBoundsException aob) {
			// Bail Out
		}
	}
	}
