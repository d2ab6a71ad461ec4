/*
 * Sends a number and a code to the server's smsrelay.php script on a low-priority thread and
 * reports to a Send2FriendListener. send stores the inputs, clears stop and the last reply, and
 * starts the thread. run makes one request, keeps the reply for getServerMessage and reports the
 * outcome. The listener must be set before send.
 */
package de.pritavio.GameAPI;

import de.pritavio.GameAPI.Score.GlobalScoreListManager;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Klasse die beim Senden des Spiels an einen Freund benutzt wird
 * Die Klasse kapselt den Server zu dem die Daten per Get geschickt werden
 */
public class Send2Friend implements Runnable {

	Thread runner;
	String number;
	String code;
	Send2FriendListener listener;
	boolean stop;	
	String server;
	String msg;

	public static String CONNECT = "Connect";

	public static String OPEN = "Open";

	public static String CLOSE = "Close";

	public static String ABBORT = "Abbort";

	public static String FAILED = "Failed";

	public static String FINISHED = "Finished";

	public static String FORBIDDEN = "Forbidden";
	
	public static String RECEIVE = "Receive";

	public Send2Friend(String serv) {
		server = serv;
	}
	
	public void send(String num, String co){
		number = num;
		stop = false;
		code = co;
		msg = "";
		runner = new Thread(this); 
		runner.setPriority(Thread.MIN_PRIORITY);
        runner.start(); 		
	}
	
	public void setListener(Send2FriendListener l){
		listener = l;
	}
	
	public String getServerMessage(){
		return msg;
	}
	/**
     * This method is run by the thread when the thread's start method is
     * called.
     */
    public void run() {
        Thread thisThread = Thread.currentThread();
        while (runner == thisThread) {
            try {
               // Both values are percent-encoded with GlobalScoreListManager.encode; msg becomes
               // the reply body, or null when the request is stopped or the reply has no length.
               msg = getViaHttpConnection(server + "smsrelay.php?absender="+GlobalScoreListManager.encode(number)+"&data="+GlobalScoreListManager.encode(code));
                // The SecurityException path has already reported failure and set stop, so this
                // check keeps the finish from being reported twice; a user stop reports no finish
                // here.
                if(stop==false) listener.send2FriendFinished(true);
            } catch (IOException iox) {
               listener.send2FriendMessage(FAILED); 
               listener.send2FriendFinished(false); 
            }
            // Clearing runner ends the loop after one request.
            runner = null;
        }
		runner = null;
    }
    
    public void stop(){
    	stop = true;
    	listener.send2FriendMessage(ABBORT);
    }
	
	
	private String getViaHttpConnection(String url) throws IOException {
		HttpConnection c = null;
		InputStream is = null;
		System.out.println("URL >"+url+">");
		StringBuffer sb=new StringBuffer();

		try {
			listener.send2FriendMessage(CONNECT);
			c = (HttpConnection) Connector.open(url);
			listener.send2FriendMessage(OPEN);
			is = c.openInputStream();
			
			if(stop==true) return null; 
			
			listener.send2FriendMessage(RECEIVE);
			// The first byte is read ahead so exactly len bytes are appended, one char per byte,
			// as in GlobalScoreListManager, without progress reports.
			int b=is.read();
			
			System.out.println("Responce Code="+c.getResponseCode());
			int len = (int)c.getLength();
			if (len == -1){
				listener.send2FriendMessage("No Data");
				return null;
			} 
			for(int i=0;i<len;i++){
				sb.append((char)b);
				if(stop==true) return null;
				b=is.read();			
				System.out.println("read:"+b);
			}
			System.out.println("Received <"+sb.toString()+">");
		} catch (SecurityException se) {
			listener.send2FriendMessage(Send2Friend.FORBIDDEN);
			listener.send2FriendFinished(false); 
			// Setting stop makes run skip its success report and keeps CLOSE from being sent.
			stop = true;
		}  finally {
			if(stop == false) listener.send2FriendMessage(CLOSE);
			if (is != null)
				is.close();

			if (c != null)
				c.close();
		}
		return sb.toString();
	}
}
