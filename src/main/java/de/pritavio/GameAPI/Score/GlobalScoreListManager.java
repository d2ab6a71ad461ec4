/*
 * Fetches score lists from an HTTP server and submits scores to it on a background thread,
 * reporting progress through a GlobalListListener. Each public request method stores the game
 * name, count and request code in fields, clears the stop flag and starts a new thread. run passes
 * control to one private handler, chosen by state. Handlers build a URL from the server prefix, a
 * script name, the extension and a query, and fetch the body through getViaHttpConnection. A list
 * body is parsed by parseString; a submit reply is read as a rank. The listener must be set before
 * any request, because every path calls it.
 */
package de.pritavio.GameAPI.Score;

import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * 
 * Implementiert das Ansteuern der Serverseite
 * 
 */
public abstract class GlobalScoreListManager extends ScoreListManager implements Runnable {

	/**
	 * Request codes kept in state; GET, GET_TODAY and GET_LAST are also passed to globalList so
	 * the listener knows which list arrived, while -1 there marks a failed request.
	 */
	public static int SUBMIT = 1;

	public static int GET = 2;
	
	public static int GET_TODAY = 3;
	
	public static int GET_LAST = 4;

	/**
	 * Which request run performs; each public request method sets it just before starting the
	 * thread.
	 */
	int state;

	/**
	 * Status strings sent to listener.globalMessage; on success a fetch reports CONNECT, OPEN,
	 * RECEIVE and then CLOSE, and a parse ends with FINISHED.
	 */
	public static String CONNECT = "Connect";

	public static String OPEN = "Open";

	public static String CLOSE = "Close";

	public static String ABBORT = "Abbort";
	
	public static String PARSING = "Parse";

	public static String FAILED = "Failed";

	public static String FINISHED = "Finished";

	public static String FORBIDDEN = "Forbidden";
	
	public static String LIST_EMPTY = "List Empty";
	
	public static String SCORE_USED = "TopScrore used";
	
	public static String RECEIVE = "Receive";

	String server;

	ScoreList scoreList;

	/**
	 * Thread of the latest request; run compares it with the current thread.
	 */
	Thread runner;

	GlobalListListener listener;

	/**
	 * Set by stop and by a SecurityException, cleared by every new request; the fetch and parse
	 * loops poll it and give up with null.
	 */
	private boolean stop = false;

	String gameName;

	/**
	 * Entry count sent to the server as the num parameter.
	 */
	int numbers;
	
	/**
	 * Extension, die beim Laden der Listen an den Skriptnamen angehängt wird
	 */
	String extension;

	/**
	 * url is used as the prefix of every request, so it must end with '/'.
	 */
	public GlobalScoreListManager(ScoreList sl, String url, String ext) {		
		server = url;
		scoreList = sl;
		extension = ext;
	}

	public void setListener(GlobalListListener l) {
		listener = l;
	}

	public void submit(String game) {
		gameName = game;
		state = SUBMIT;
		stop = false;
		runner = new Thread(this);
		runner.start();
	}

	public void get(String name, int num) {
		gameName = name;
		numbers = num;
		state = GET;
		stop = false;
		runner = new Thread(this);
		// Only get lowers the thread priority; the other requests run at the default priority.
		runner.setPriority(Thread.MIN_PRIORITY);
		runner.start();
	}
	
	/**
	 * the num highest scores of today
	 * @param name
	 * @param num
	 */
	public void getToday(String name, int num) {
		gameName = name;
		numbers = num;
		state = GET_TODAY;
		stop = false;
		runner = new Thread(this);
		runner.start();
	}
	
	/**
	 * the num last scores
	 * @param name
	 * @param num
	 */
	public void getLast(String name, int num) {
		gameName = name;
		numbers = num;
		state = GET_LAST;
		stop = false;
		runner = new Thread(this);
		runner.start();
	}

	public void stop() {
		// The worker sees the flag only between reads or parsed lines, so a blocking open or read
		// still completes first; a list request then delivers a null list.
		stop = true;
		listener.globalMessage(ABBORT);
		listener.setPercent(100);
	}

	/**
	 * This method is run by the thread when the thread's start method is
	 * called.
	 */
	public void run() {
		Thread thisThread = Thread.currentThread();
		// Work happens only if this thread is still the newest request's thread.
		while (runner == thisThread) {

			if (state == SUBMIT) {
				try{
					// The score sent is the first element of the shared list's vector; on an empty
					// vector firstElement throws NoSuchElementException, reported as LIST_EMPTY
					// with rank -1.
					Score tmpScore = (Score) (scoreList.scoreVector.firstElement());
					submitScore(tmpScore);
				}catch(NoSuchElementException ne){
					listener.globalMessage(LIST_EMPTY);
					listener.submitFinished(-1);
				}
			} else if (state == GET) {
				getGlobal(numbers);				
			} 
			 else if (state == GET_TODAY) {
			 	getToday(numbers);
			 }
			 else if (state == GET_LAST) {
			 	getLast(numbers);
			 }
			 // Each thread handles exactly one request and leaves runner to the thread of a newer one.
			 break;
		}
	}
	
	private void getToday(int num){
		try {
			// With extension "_x", game "g" and num 10 this appends
			// "gettoday_x.php?game=g&num=10&type=plain" to the server prefix.
			String s = getViaHttpConnection(server + "gettoday" + extension + ".php?game=" + gameName + "&num=" + num + "&type="
					+ "plain");
			// A stop yields a null list tagged with the request code, while an IOException yields
			// a null list tagged -1.
			if (stop == true) {
				listener.globalList(null, GET_TODAY);
			} else {
				listener.globalMessage(PARSING);
				listener.globalList(parseString(s), GET_TODAY);
			}
		} catch (IOException iox) {			
			listener.globalMessage(FAILED);
			listener.globalList(null, -1);
		}
	}
	
	
	private void getLast(int num){
		try {
			// Same flow as getToday, with the getlast script.
			String s = getViaHttpConnection(server + "getlast" + extension + ".php?game=" + gameName + "&num=" + num + "&type="
					+ "plain");
			if (stop == true) {
				listener.globalList(null, GET_LAST);
			} else {
				listener.globalMessage(PARSING);
				listener.globalList(parseString(s), GET_LAST);
			}
		} catch (IOException iox) {			
			listener.globalMessage(FAILED);
			listener.globalList(null, -1);
		}
	}

	private void getGlobal(int num) {

		try {
			// Same flow as getToday, with the get script.
			String s = getViaHttpConnection(server + "get" + extension + ".php?game=" + gameName + "&num=" + num + "&type="
					+ "plain");

			if (stop == true) {
				listener.globalList(null, GET);
			} else {
				listener.globalMessage(PARSING);
				listener.globalList(parseString(s), GET);
			}
		} catch (IOException iox) {			
			listener.globalMessage(FAILED);
			listener.globalList(null, -1);
		}
	}

	/**
	 * Von einem String mit \n getrennten Eintraegen wird eine
	 * ScoreList erzeugt
	 * 
	 * @param s
	 * @return
	 */
	private ScoreList parseString(String s) {
		// null comes from getViaHttpConnection when the request was stopped or the reply had no
		// known length.
		if(s==null) return null;
		// Newlines are counted first for the progress figure; text after the last newline is never
		// parsed.
		int lines=0;
		for(int i=0;i<s.length();i++){
			if(s.charAt(i)=='\n') lines++;
		}
		ScoreList sl = new ScoreList();
		listener.setPercent(0);
		int j = 0;
		while (s.indexOf("\n") != -1) {
			Score tmpScore;
			try {
				tmpScore = new Score(s.substring(0, s.indexOf("\n")));
			} catch (RuntimeException re) {
				// A line that is no score, e.g. an error page, fails the list
				listener.globalMessage(FAILED);
				return null;
			}
			sl.scoreVector.addElement(tmpScore);
			// A stop after a score is added discards the partial list.
			if(stop == true) return null;
			s = s.substring(s.indexOf("\n") + 1);
			j++;
			// lines is at least 1 while the loop runs; with 4 lines, the 3rd score gives 3*100/4 =
			// 75 percent.
			listener.setPercent(j*100/lines);			
		}
		listener.setPercent(100);
		listener.globalMessage(FINISHED);
		return sl;
	}

	/**
	 * Fuegt einen Score auf den Server hinzu Der Score wird von der LocalListe
	 * geholt
	 * 
	 * @param tmpScore
	 *            zu uebertragender Score
	 */
	private void submitScore(Score tmpScore) {
		// A score already marked sync is not sent again; SCORE_USED is reported instead.
		if (tmpScore.sync == false) {
			try {
				String g = "";
				if (tmpScore.location != null) {
					// Name and location are percent-encoded, and the location parameter is left
					// out when it is null.
					g = server + "add.php?game=" + gameName + "&name=" + encode(tmpScore.name) + "&score="
							+ tmpScore.value + "&location=" + encode(tmpScore.location);
				} else {
					g = server + "add.php?game=" + gameName + "&name=" + encode(tmpScore.name) + "&score=" + tmpScore.value;
				}

				String s = getViaHttpConnection(g);
				try {
					// The reply must be the rank as plain integer text; other text fails parseInt
					// with a NumberFormatException, an IllegalArgumentException, and is passed on
					// as the message. The score is marked sync and stored through use only after
					// the rank is reported.
					int rank = Integer.parseInt(s);
					listener.submitFinished(rank);
					scoreList.use(tmpScore);
				} catch (IllegalArgumentException io) {
					listener.globalMessage(s);
					listener.submitFinished(-1);
				}
			} catch (IOException iox) {				
				listener.globalMessage(FAILED);
				listener.submitFinished(-1);
			} catch(NoSuchElementException ne){
				listener.globalMessage(LIST_EMPTY);
				listener.submitFinished(-1);
			}
		} else {
			listener.globalMessage(SCORE_USED);
			listener.submitFinished(-1);
		}
	}

	/**
	 * c.getLength() is -1 when the length is unknown, and then null is returned. A
	 * SecurityException, which MIDP raises when network access is denied, reports FORBIDDEN and
	 * sets stop, so callers treat the request as aborted.
	 */
	private String getViaHttpConnection(String url) throws IOException {
		HttpConnection c = null;
		InputStream is = null;
		StringBuffer sb=new StringBuffer();

		try {
			listener.globalMessage(CONNECT);
			c = (HttpConnection) Connector.open(url);
			listener.globalMessage(OPEN);
			is = c.openInputStream();
			
			if(stop==true) return null; 
			
			listener.globalMessage(RECEIVE);
			listener.setPercent(0);
			// The first byte is read before the loop, and each pass appends the held byte and then
			// reads the next, so exactly len bytes are appended, one char per byte.
			int b=is.read();
			int len = (int)c.getLength();
			if (len == -1){
				listener.setPercent(100);
				listener.globalMessage("No Data");
				return null;
			} 
			for(int i=0;i<len;i++){
				sb.append((char)b);
				if(stop==true) return null;
				b=is.read();			
				// Percent runs 0, 100/len, and so on up to (len-1)*100/len, then 100 after the
				// loop; len 4 gives 0, 25, 50, 75, 100.
				listener.setPercent(i*100/len);
			}
			listener.setPercent(100);
		} catch (SecurityException se) {
			listener.globalMessage(FORBIDDEN);			
			stop = true;
		}  finally {
			// CLOSE is reported only when not stopped; the stream and connection are closed on
			// every exit, including the early null returns.
			if(stop == false) listener.globalMessage(CLOSE);
			if (is != null)
				is.close();

			if (c != null)
				c.close();
		}
		return sb.toString();
	}


	/**
	 * Kodiert einen String in der HTTP Darstellung
	 * 
	 * @param in
	 * @return
	 */
	public static String encode(String in) {
		// Works on the default-encoding bytes: letters, digits, '_' and '.' pass through, a space
		// becomes '+', anything else becomes %XX; "a b-" gives "a+b%2D", and null gives an empty
		// string.
		byte[] src = (in == null) ? null : in.getBytes();

		if (src == null) {
			return "";
		}

		int sl = src.length;

		StringBuffer dst = new StringBuffer(3 * sl);

		for (int i = 0; i < src.length; i++) {
			char c = (char) (src[i] & 0xff);
			
			if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c == '_') || (c == '.'))
				dst.append(c);
			else if (c == ' ')
				dst.append('+');
			else {
				// Prefixing "00" and keeping the last two characters pads to two hex digits: byte
				// 10 gives "a", then "00a", then "0A".
				String hex = "00" + Integer.toString(c & 0xff, 16);

				dst.append('%');
				dst.append(hex.substring(hex.length() - 2).toUpperCase());
			}
		}
		return dst.toString();
	}
}
