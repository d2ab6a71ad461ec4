package de.pritavio.GameAPI;

/**
 * Interface fuer die Klasse, die auf die Auswahl in einem Menu reagiert
 */
public interface MenuListener {
	/**
	 * Der Eintrag mi wurde ausgewaehlt
	 */
	public void select(MenuItem mi);
}
