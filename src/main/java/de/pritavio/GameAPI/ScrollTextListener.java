package de.pritavio.GameAPI;

/**
 * Interface fuer die Klasse, die ueber das Ende eines ScrollText informiert wird
 */
public interface ScrollTextListener {
	/**
	 * Der Text ist vollstaendig durchgelaufen
	 */
	public void scrollFinished(ScrollText st);
}
