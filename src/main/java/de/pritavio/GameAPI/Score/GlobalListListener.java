package de.pritavio.GameAPI.Score;

/**
 * Interface fuer die Klasse, die ueber den Fortschritt des GlobalScoreListManager
 * informiert wird
 */
public interface GlobalListListener {
	/**
	 * Fortschritt der Uebertragung in Prozent
	 */
	public void setPercent(int value);

	/**
	 * Statusmeldung der Uebertragung
	 */
	public void globalMessage(String message);

	/**
	 * Die geladene Liste, null bei Fehler oder Abbruch
	 */
	public void globalList(ScoreList sl, int type);

	/**
	 * Platz des uebertragenen Scores, -1 bei Fehler
	 */
	public void submitFinished(int place);
}
