package de.pritavio.GameAPI;

/**
 * Interface fuer die Klasse, die ueber das Ende einer Animation informiert wird
 */
public interface AnimatedFragmentListener {
	/**
	 * Die Animation hat die angegebene Anzahl Durchlaeufe beendet
	 */
	public void animationFinished(AnimatedFragment af);

	public void disappear(AnimatedFragment af);
}
