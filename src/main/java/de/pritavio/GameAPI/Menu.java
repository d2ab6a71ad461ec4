package de.pritavio.GameAPI;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Ein Menu, das jeweils den ausgewaehlten Eintrag mittig an seiner y-Position
 * zeigt; links und rechts blaettern durch die Eintraege
 */
public class Menu {

	Vector items = new Vector();

	int selected;

	int yPos;

	boolean visible;

	MenuListener listener;

	public Menu(int y) {
		yPos = y;
	}

	public void add(MenuItem mi) {
		items.addElement(mi);
	}

	public void setListener(MenuListener l) {
		listener = l;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setSelectedItem(int i) {
		// No range check; a wrong index only fails when elementAt is reached in select() or
		// paint().
		selected = i;
	}

	public void left() {
		// Adding size() first keeps the index from going negative: from 0 with 4 items, (0 + 4 -
		// 1) % 4 = 3. An empty menu divides by zero.
		selected = (selected + items.size() - 1) % items.size();
	}

	public void right() {
		selected = (selected + 1) % items.size();
	}

	/**
	 * Informiert den Listener ueber den ausgewaehlten Eintrag
	 */
	public void select() {
		listener.select((MenuItem) items.elementAt(selected));
	}

	/**
	 * The selected item is anchored by its horizontal centre at x 88 plus its own offset.
	 */
	public void paint(Graphics g) {
		((MenuItem) items.elementAt(selected)).paint(g, 88, yPos);
	}
}
