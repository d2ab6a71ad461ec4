package de.pritavio.GameAPI;

/**
 * Winkelfunktionen in Grad, skaliert mit 1000
 */
public class Winkel {

	/**
	 * @return 1000 * sin(deg)
	 */
	public static int sin(int deg) {
		// The cast truncates toward zero: sin(30) gives 499, as Math.sin returns just under 0.5.
		return (int) (Math.sin(Math.toRadians(deg)) * 1000);
	}
}
