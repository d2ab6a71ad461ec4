package de.pritavio.GameAPI;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Klasse DBManager
 * 
 * Speichert Strings als Records in einem RecordStore. Fehler des RecordStores
 * werden ausgegeben und ignoriert.
 */
public class DBManager {

	String name;

	RecordStore rs;

	/**
	 * Oeffnet den RecordStore und legt ihn an, falls er noch nicht existiert
	 */
	public DBManager(String n) {
		name = n;
		try {
			rs = RecordStore.openRecordStore(n, true);
		} catch (RecordStoreException rse) {
			rse.printStackTrace();
		}
	}

	/**
	 * @return die Strings aller Records, nach ID aufsteigend
	 */
	public Vector read() {
		return readVector(false);
	}

	/**
	 * @return die IDs aller Records als Integer, in der Reihenfolge von read()
	 */
	public Vector getIdVector() {
		return readVector(true);
	}

	private Vector readVector(boolean ids) {
		Vector v = new Vector();
		try {
			// Record IDs start at 1 and are not reused, so every ID below getNextRecordID() is
			// tried; a deleted one throws InvalidRecordIDException and is skipped.
			for (int id = 1; id < rs.getNextRecordID(); id++) {
				try {
					byte[] data = rs.getRecord(id);
					// A record with no data may come back as null and reads as an empty string, so
					// read() and getIdVector() keep the same positions.
					if (ids)
						v.addElement(new Integer(id));
					else
						v.addElement(data == null ? "" : new String(data));
				} catch (InvalidRecordIDException ie) {
					// geloeschter Record
				}
			}
		} catch (RecordStoreException rse) {
			rse.printStackTrace();
		}
		return v;
	}

	/**
	 * Haengt einen Record an
	 * 
	 * @return ID des neuen Records, -1 bei Fehler
	 */
	public int append(String s) {
		try {
			// The platform's default encoding, the same one read() decodes with.
			byte[] data = s.getBytes();
			return rs.addRecord(data, 0, data.length);
		} catch (RecordStoreException rse) {
			rse.printStackTrace();
			return -1;
		}
	}

	/**
	 * Schreibt einen neuen Record
	 * 
	 * @return ID des neuen Records, -1 bei Fehler
	 */
	public int write(String s) {
		return append(s);
	}

	/**
	 * Ueberschreibt den Record mit der ID id
	 */
	public void set(int id, String s) {
		try {
			byte[] data = s.getBytes();
			// A missing id throws InvalidRecordIDException, a RecordStoreException, so it is only
			// printed.
			rs.setRecord(id, data, 0, data.length);
		} catch (RecordStoreException rse) {
			rse.printStackTrace();
		}
	}

	/**
	 * Schliesst und loescht den RecordStore
	 */
	public void delete() {
		try {
			// deleteRecordStore fails while the store is still open, so it is closed first; other
			// open DBManagers of the same name also block the delete.
			rs.closeRecordStore();
			RecordStore.deleteRecordStore(name);
		} catch (RecordStoreException rse) {
			rse.printStackTrace();
		}
	}
}
