package de.pritavio.GameAPI.Score;

/**
 * Klasse Score 
 * Wrapper für einen einzelnen Score eines Spielers
 */
public class Score{
		
		//Wert des Scores
		public long value = 0;
		
		//Name des Spielers
		public String name = "noName";
		
		//Ort (oder GSM-Netz) wo der Spieler 
		public String location = null;
		
		//Ist der Score schon auf dem Server
		public boolean sync = false;
		
		//ID des Scores
		public int id = 0;
		
		//Rang in der Liste
		public int rank = -1;
		
		public Score(long v, String n, String l){
			this(v,n);
			location = l;
		}
		
		public Score(long v, String n){		
			value = v;
			name = n;
		}
		
		public Score(String data){
			parseString(data);
		}
		
		public Score(){
			
		}
		
		/**
		 * Expected format: rank;flag;name;location;value; where flag is "s" or "-". A second field
		 * longer than one char is taken as the name and marks the score as synced. A missing ';'
		 * throws StringIndexOutOfBoundsException.
		 */
		public void parseString(String data){
			String vString="";
			String sString="";
			int pos = data.indexOf(";");
			sString = data.substring(0,pos);			//Rang            
			rank = Integer.parseInt(sString);
			data = data.substring(pos+1,data.length());	
			pos = data.indexOf(";");
			sString = data.substring(0,pos);			//Sync-Flag / Name
			data = data.substring(pos+1,data.length());	
			
			if(sString.length()!=1){
				name = sString;
				sync = true;	
			}else{
				if(sString.compareTo("s")==0) sync = true;
				else {
					sync = false;
				}	
				pos = data.indexOf(";");
				name = data.substring(0,pos);			//Name
				data = data.substring(pos+1,data.length());	
			}
			pos = data.indexOf(";");
			location = data.substring(0,pos);			//Location
			// The text "null" written by toString() is read back as no location.
			if(location.compareTo("null")==0){
				location = null;
			}
			data = data.substring(pos+1,data.length());	
			pos = data.indexOf(";");
			vString = data.substring(0,pos);			//Wert
			data = data.substring(pos+1,data.length());					
			try{
				// An unparsable value leaves value at 0.
				value = Long.parseLong(vString);
			}catch(NumberFormatException nux){
					
			}
		}
		
		public String toString(){
			// Writes the format that parseString reads; a null location is written as "null".
			if(sync==true) return rank+";s;"+name+";"+location+";"+value+";";
			return rank+";-;"+name+";"+location+";"+value+";";
		}
		
	}
