/*
 * Holds up to SIZE scores in descending order of value and persists them through a DBManager named
 * after the list. The named constructor parses each stored string into a Score, attaches its
 * record id and sorts the list. The no-argument form builds a list with no store, as parseString
 * does for server lists. add inserts by value; use and set rewrite one stored record by id, so
 * they need a store.
 */
package de.pritavio.GameAPI.Score;

import de.pritavio.GameAPI.DBManager;

import java.util.Vector;

/**
 * Klasse ScoreList
 * 
 * Implementiert die Speicherung der Liste. Die interne Speicherung der Liste wird als Vector von Score's 
 * 
 */
public class ScoreList {
	
	public String name;
	
	public DBManager dbm;
	
	public static final int SIZE = 10;
	
	public Vector scoreVector = new Vector(SIZE);
	
	private Score tmpScore;
	
	public ScoreList(String n){
		name = n;				
		dbm = new DBManager(n);
		Vector v = dbm.read();
		
		for(int i=0;i<v.size();i++){										
			Score tmpScore = new Score((String)v.elementAt(i));			
			// Ids come from getIdVector at the same index as the strings from read, so both must
			// list records in the same order.
			tmpScore.id = ((Integer)dbm.getIdVector().elementAt(i)).intValue();
			scoreVector.addElement(tmpScore);
		}				
		sort();
	}
	
	public ScoreList(){
		
	}
	
	/**
	 * 
	 * @param sc
	 * @return -1 when not in list; List Position (one based)
	 */
	public int inList(int sc){
		// A zero score never ranks, and an empty list ranks any other score first; a tie places
		// the new score first, so values 50, 30 and sc 30 give 2.
		if (sc==0) return -1;
		if (scoreVector.size()==0) return 1;	
		for(int i=0;i<scoreVector.size();i++){
			Score tmpScore = (Score) scoreVector.elementAt(i);
			if(tmpScore.value <=sc){
				return (i+1);
			}
		}
		if(scoreVector.size() < SIZE) return scoreVector.size()+1;
		return -1;
	}	

	public void sort(){
		for(int i=0;i<=scoreVector.size();i++){
			for(int j=0;j<scoreVector.size()-1;j++){
				Score tmpScore1 = (Score) scoreVector.elementAt(j);
				Score tmpScore2 = (Score) scoreVector.elementAt(j+1);			
				// Bubble sort: higher value first, and for equal values the higher id first.
				if(tmpScore2.value > tmpScore1.value || (tmpScore2.value == tmpScore1.value && tmpScore2.id > tmpScore1.id)){					
					scoreVector.setElementAt(tmpScore2,j);
					scoreVector.setElementAt(tmpScore1,j+1);
				}
			}
		}
	}
	
	public int add(Score s){
		for(int i=0;i<scoreVector.size();i++){
			Score tmpScore = (Score) scoreVector.elementAt(i);
			if(tmpScore.value <=s.value){				
				scoreVector.insertElementAt(s,i);
				// An insertion can push the list past SIZE, so the last entry is dropped and the
				// whole store is rewritten.
				if(scoreVector.size()>SIZE) scoreVector.removeElementAt(scoreVector.size()-1);
				if(dbm != null) writeVector(scoreVector);
				return i+1;
			}
		}
		if(scoreVector.size() < SIZE){
			scoreVector.addElement(s);			
			if(dbm != null){
				int id = dbm.append(s.toString());
				s.id = id;
			}
			return scoreVector.size();
		} 
		return -1;
	}
		
	public void use(Score s){
		s.sync = true;
		this.set(s);
	}
	
	public void writeVector(Vector v){
		// Recreates the store and writes every score again, giving each score its new record id.
		dbm.delete();
		dbm = new DBManager(name);
		for(int k=0;k<v.size();k++){
			Score tScore = (Score) v.elementAt(k);
			int id = dbm.write(tScore.toString());
			tScore.id = id;			
		}				
	}
	
	public void set(Score s){		
		dbm.set(s.id,s.toString());
	}
}
