/*
 * Tracks a scroll window over a ScoreList. startIndex is the first entry shown, and lastIndex, set
 * by a subclass through setLastIndex, marks where drawing stopped. up clamps startIndex at zero,
 * and down undoes its step once lastIndex has reached the list size; allowUp and allowDown report
 * the same limits.
 */
package de.pritavio.GameAPI.Score;

import javax.microedition.lcdui.Graphics;

/**
 * 
 *	Manager für das Ansteuern einer ScoreListe
 */
public abstract class ScoreListManager {

	public ScoreList scores;
	
	public int startIndex;
	
	public int lastIndex = 0;
	
	public Score tmpScore;
		
	public ScoreListManager(ScoreList sl){	
		setScoreListe(sl);
	}
	
	public ScoreListManager(){
		
	}
	
	public void up(){
		startIndex--;
		if(startIndex<0) startIndex=0;
	}
	
	public void down(){
		startIndex++;
		if(lastIndex>=scores.scoreVector.size()) startIndex--;
	}
	
	public abstract void paint(Graphics g);
	
	public void setScoreListe(ScoreList sl){
		scores=sl;
		startIndex = 0;
	}
	
	public int getIndex(){
		return startIndex;
	}
	
	public abstract void setLastIndex(int index);
		
	public boolean allowUp(){
		if(startIndex>0) return true;
		return false;
	}
	
	public boolean allowDown(){
		if(lastIndex < scores.scoreVector.size()) return true;
		return false;
	}
}
