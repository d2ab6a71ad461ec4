/*
 * Runs a ball-juggling game and all the screens around it as one state machine driven by the int
 * constants below. Key presses, the animation thread in run, and callbacks from the ball, panel,
 * window, menus, scroll text, global score list and send-to-friend service all change state and
 * nextState. paint draws whatever the current state calls for. Screen changes go through exchange,
 * which stops the thread, shows LOADING, swaps the single background image mainImage and only then
 * sets the new state. jbInit must finish before the constructor uses ab, and newGame relies on the
 * window, counter and panel that jbInit creates.
 */
package zaltetec;

import de.pritavio.GameAPI.Menu;
import de.pritavio.GameAPI.MenuItem;
import de.pritavio.GameAPI.MenuListener;
import de.pritavio.GameAPI.Score.GlobalListListener;
import de.pritavio.GameAPI.Score.GlobalScoreListManager;
import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;
import de.pritavio.GameAPI.ScrollText;
import de.pritavio.GameAPI.ScrollTextListener;
import de.pritavio.GameAPI.Send2Friend;
import de.pritavio.GameAPI.Send2FriendListener;

import java.io.IOException;
import java.util.NoSuchElementException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Displayable extends MyCanvas implements BallListener,
		MenuListener, ScrollTextListener, GlobalListListener, PanelListener,
		WindowListener, Send2FriendListener {

	/**
	 * Screen states held in state and nextState; paint and keyPressed compare against them by
	 * equality, so each value must stay distinct.
	 */
	public static final int GAME = 1;
	public static final int PAUSE = 2;
	public static final int GAME_OVER = 3;
	public static final int GAME_OVER_FINISHED = 4;
	public static final int MAIN = 5;
	public static final int HELP = 6;
	public static final int SCORE = 7;
	public static final int NEWSCORE = 8;
	public static final int LOAD_GLOBAL = 9;
	public static final int DISPLAY_GLOBAL = 10;
	public static final int SUBMIT_FINISHED = 12;
	public static final int LOAD_ERROR = 13;
	public static final int SUBMIT_START = 14;
	public static final int SUBMIT_ERROR = 15;
	public static final int DISPLAY_WINDOW = 16;
	public static final int ENDE_GAME = 17;
	public static final int LOADING = 18;
	public static final int ABOUT = 19;
	public static final int SEND2FRIEND = 20;
	public static final int SEND2FRIENDFINISHED = 21;
	public static final int SPLASH = 22;

	/**
	 * Flipped by the Options menu's sound item; starts true to match that item's initial "Sound ON
	 * " label.
	 */
	static boolean soundOption = true;

	/**
	 * Which global-list request is running or shown; it picks the heading paint draws on the
	 * loading and error screens, and globalList overwrites it with the type reported back.
	 */
	static int globalType;

	/**
	 * When true, the next game-screen paint draws the whole screen, including the counter, kick
	 * panel and ball icons, and then clears the flag. While false, the strip above PANEL_HEIGHT is
	 * clipped out and only the playfield is redrawn. It is set on a new game, on a lost ball and
	 * on return from pause.
	 */
	public static boolean fullRepaint = true;
	
	/**
	 * Milliseconds spent in the most recent paint call, measured by paint itself.
	 */
	long paintTime = 0;

	/* State des Displayable */
	int state;

	/**
	 * Target state while LOADING or DISPLAY_WINDOW is showing; windowOpened and windowClosed
	 * switch to it, and paint uses it to place the "Loading.." text.
	 */
	int nextState;

	/**
	 * Window animated open and closed around the pause menu; its windowOpened and windowClosed
	 * callbacks complete the state change.
	 */
	Window w;

	/**
	 * Transfer progress set through setPercent; paint shows it only when it lies strictly between
	 * 0 and 100.
	 */
	int percent;

	/**
	 * Status text from the global list or send-to-friend service, drawn below the heading on those
	 * screens.
	 */
	String msg;

	/* Objekte */
	private Spieler spieler;

	public static KickPanel kPanel;

	public static Ball ball;

	public static Panel panel;

	/**
	 * Place in the local list from gameEnd, or the place returned by submitFinished.
	 */
	int rank;

	/**
	 * Counter value captured in gameEnd, so the name entered later is stored with the score that
	 * qualified.
	 */
	int score;

	public static Number number;

	public static Image mainImage;

	public static Image greatImage;

	ScrollText st;

	/**
	 * Reset to 1 by newGame at the start of every game.
	 */
	public static int nextScore;

	/**
	 * Letter board used to enter a name for a new high score; it is pre-filled with Zaltetec.user.
	 */
	AlphaBoard ab;

	Menu m;

	MenuItem start = new MenuItem("Start",Config.FG_COLOR,0,0);

	MenuItem leaque = new MenuItem("Leaque",Config.FG_COLOR,0,0);

	MenuItem help = new MenuItem("Help",Config.FG_COLOR,0,0);

	MenuItem opt = new MenuItem("Options",Config.FG_COLOR,0,0);

	MenuItem about = new MenuItem("About",Config.FG_COLOR,0,0);

	MenuItem send2friend = new MenuItem("Send2Friend",Config.FG_COLOR,0,0);

	MenuItem exit = new MenuItem("Exit",Config.FG_COLOR,0,0);

	Menu mOpt;

	MenuItem soundItem = new MenuItem("Sound ON ",Config.FG_COLOR,0,0);

	Menu mGame;

	MenuItem cont = new MenuItem("Continue",0xff0000,0,0);

	MenuItem mexit = new MenuItem("Exit",0xff0000,0,0);

	Menu mLeaqe;

	MenuItem localScores = new MenuItem("Local",Config.FG_COLOR,0,0);

	MenuItem globalScores = new MenuItem("Global",Config.FG_COLOR,0,0);

	MenuItem todayScores = new MenuItem("Todays",Config.FG_COLOR,0,0);

	MenuItem lastScores = new MenuItem("Last",Config.FG_COLOR,0,0);

	MenuItem submitScore = new MenuItem("Submit",Config.FG_COLOR,0,0);

	/**
	 * The same item is added to both the league and options menus, so selecting it from either one
	 * returns to the main menu.
	 */
	MenuItem back = new MenuItem("Back",Config.FG_COLOR,0,0);

	Send2Friend send2FriendServer;

	/**
	 * Balls left; it starts at 3, disappear decrements it, and the game ends at 0.
	 */
	int balls;

	public Displayable() {
		try {
			// jbInit creates ab, which the next statement uses, so it has to run first.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ab.setText(Zaltetec.user);
		ball = new Ball();
		ball.setListener(this);
		kPanel = new KickPanel();
		balls = 3;
	}

	/**
	 * Initiiert ein neues Spiel. Setzt Anzahl Bälle, Score, Ball und Spieler
	 * zurück.
	 */
	public void newGame() {
		// Forces the first game frame to redraw the score bar and ball icons.
		fullRepaint = true;
		// spieler is set to null when help, about or high-score entry is opened, so it may need
		// recreating here.
		if (spieler == null)
			spieler = new Spieler(68, 109);
		spieler.reset(68, 109);
		w.move2State(Window.OPENED);
		state = GAME;
		number.value = 0;
		balls = 3;
		ball.reset();
		number.digits = 4;
		nextScore = 1;
		panel.set(greatImage, Panel.INVISIBLE);
		// The animation thread is started last, after every game object has been reset.
		super.addPauseButton("Pause");
		super.startThread();
	}

	/**
	 * Builds the window, panel, images, menus, help scroller and letter board, and picks the start
	 * screen.
	 */
	private void jbInit() throws Exception {
		
		//Spieler Objekt wird mittig gesetzt
		spieler = new Spieler(68, 109);
		
		//Menüelemente werden mit Schriftgrösse beschrieben und das Fenster 
		//wird an die Elemente angepasst
		w = new Window(88, Config.GAMEMENU_POS, MenuItem.width+20, 2*Config.HELP_FONT.getHeight() , 0,0xffffff,Window.CLOSED);
		w.setListener(this); 
		panel = new Panel(4);
		panel.setListener(this);
		greatImage = Image.createImage("/great.png");
		number = new Number(Image.createImage("/segment.png"), 4, 0);

		// The splash image is optional: if it loads, the game shows SPLASH and starts the thread
		// that ends it; if it fails, the game goes straight to the title screen with its music.
		try {
			mainImage = Image.createImage("/splash.png");
			state = SPLASH;
			super.startThread();
		} catch (IOException e) {
			mainImage = Image.createImage("/titel.png");
			state = MAIN;
			ConfigSound.startTitel();
		}

		//Main menu
		m = new Menu(Config.MENU_POS);
		m.add(start);
		m.add(help);
		m.add(leaque);
		m.add(opt);
		m.add(about);
		// The Send2Friend entry appears only when GAME_CODE is set, which is the same condition
		// under which send2FriendServer is created below.
		if (ConfigGeneric.GAME_CODE != null)
			m.add(send2friend);
		m.add(exit);
		m.setListener(this);
		m.setVisible(true);

		//Pausemenu
		mGame = new Menu(Config.GAMEMENU_POS-Config.MENU_FONT.getHeight()/2);
		mGame.add(cont);
		mGame.add(mexit);
		mGame.setListener(this);
		
		//Leaque Menu
		mLeaqe = new Menu(Config.MENU_POS);
		mLeaqe.add(localScores);
		mLeaqe.add(globalScores);
		mLeaqe.add(todayScores);
		mLeaqe.add(lastScores);
		mLeaqe.add(submitScore);
		mLeaqe.add(back);
		mLeaqe.setListener(this);
		
		//Option Menu
		mOpt = new Menu(Config.MENU_POS);
		mOpt.add(soundItem);
		mOpt.add(back);
		mOpt.setListener(this);
		
		//help Text
		FormatString fs = new FormatString("Move "+"left"+" (4) "+"right"+" (6) "+"jump"+" with "+"up"+"(2) or "+"kick"+" with "+"fire"+" (5).\n"
				+"Just try as long as you can to keep one of your three balls in the air. You score by every kick and a good combination.\n\n If you got a new topscore you are able to enter your name into the high score list",
				Config.HELP_FONT, 0, 29, Config.SCREENWIDTH, 179);
		//help Text wird dem ScrollText übergeben
		st = new ScrollText(fs.txt,Config.SCREENWIDTH,179,1,Config.HELP_FONT);
		st.setListener(this);
		
		//Alphabord 
		ab = new AlphaBoard(32, 151, 8, 4, 14, 14);
		if (ConfigGeneric.GAME_CODE != null) {
			send2FriendServer = new Send2Friend("http://scores.example/cms/");
			send2FriendServer.setListener(this);
		}
	}

	/**
	 * Mainthread des Displayables.
	 */
	public void run() {
		// The loop continues only while super.runner refers to this thread and the state is not
		// LOAD_GLOBAL, so starting a global request also ends the loop.
		Thread thisThread = Thread.currentThread();
		while ((super.runner == thisThread) && (state != LOAD_GLOBAL)) {
			repaint();
			try {
				// On the splash screen the loop sleeps once for 3 seconds; at every other time it
				// waits 35 ms between repaints.
				if (state == SPLASH)
					Thread.sleep(3000);
				else
					Thread.sleep(35);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// If a key press already left SPLASH during the sleep, this check fails and the title
			// switch is not repeated.
			if (state == SPLASH) {
				super.stopThread();
				exchange("/titel.png", MAIN);
				ConfigSound.startTitel();
				repaint();
			}
		}
	}

	/*
	 * Steuerung Unterscheidung nach Keys und Status
	 */
	public void keyReleased(int keyCode) {
		getGameAction(keyCode);
		// Releasing any key during play stops the player's sideways movement.
		if (state == GAME) {
			spieler.stop();
		}
	}

	public void keyPressed(int keyCode) {
		int action = 0;
		// If getGameAction throws, action stays 0, which matches none of the cases below, so the
		// key is only handled by its raw keyCode checks.
		try {
			action = getGameAction(keyCode);
		} catch (Exception e) {
		}
		//Bei Splash nächsten Screen starten
		if (state == SPLASH) {
			exchange("/titel.png", MAIN);
			super.stopThread();
			repaint();
			ConfigSound.startTitel();
			return;
		}
		
		//Spiel gestartet, Softkeys öffnen das Pausemenü
		if (state == GAME) {
			// Either soft key pauses the game: the window opens in DISPLAY_WINDOW, and
			// windowOpened then switches to PAUSE.
			if (keyCode == Config.SOFTKEY1 || keyCode == Config.SOFTKEY2) {
				state = DISPLAY_WINDOW;
				nextState = PAUSE;
				w.move2State(Window.OPENED);
				super.removePauseButton();
				repaint();
				return;
			}
			switch (action) {
			case LEFT:
				spieler.left(Config.PLAYER_SPEED);
				break;
			case RIGHT:
				spieler.right(Config.PLAYER_SPEED);
				break;
			case FIRE:
				spieler.kick(ball);
				break;
			case UP:
				spieler.jump(ball);
				break;
			}
			repaint();
			return;
		}
		
		//Wenn Sendto Friend läuft kann dieser mit beliebiger Taste geschlossen werden
		if (state == SEND2FRIEND) {
			send2FriendServer.stop();
			state = SEND2FRIENDFINISHED;
			return;
		}
		if (state == SEND2FRIENDFINISHED) {
			exchange("/titel.png", MAIN);
			m.setVisible(true);
			ConfigSound.startTitel();
			repaint();
			return;
		}
		//Bei geendeten Spiel wird Game over auf gehört, sobald zurück durch User
		if (state == GAME_OVER) {
			panel.setType(Panel.GAMEOVER_ENDE);
			return;
		}
		//Main Menu 
		if (state == MAIN) {
			switch (action) {
			case LEFT:
				if (m.isVisible())
					m.left();
				else if (mOpt.isVisible()) 
					mOpt.left();
				else if (mLeaqe.isVisible())
					mLeaqe.left();
				break;
			case RIGHT:
				if (m.isVisible()) 
					m.right();
				else if (mOpt.isVisible())
					mOpt.right();
				else if (mLeaqe.isVisible())
					mLeaqe.right();
				break;
			case FIRE:
				if (m.isVisible()) 
					m.select();
				else if (mOpt.isVisible())
					mOpt.select();
				else if (mLeaqe.isVisible())
					mLeaqe.select();
				break;
			}
			repaint();
			return;
		}
		//PauseMenu steuerung
		if (state == PAUSE) {
			switch (action) {
			case LEFT:
				mGame.left();
				break;

			case RIGHT:
				mGame.right();
				break;
			case FIRE:
				mGame.select();
				break;
			}
			repaint();
			return;
		}
		//Namenseingabe für einen neuen Highscore
		if (state == NEWSCORE) {
			// Soft key 2 saves the score only when the name is not empty; otherwise the key is
			// passed on to the letter board.
			if ((keyCode == Config.SOFTKEY2) && (ab.getText().length() > 0)) {
				Zaltetec.sl.add(new Score(score, ab.getText(), 
										Zaltetec.location));
				Zaltetec.setUser(ab.getText());
				super.removePauseButton();
				exchange("/titel.png", MAIN);
				// gameEnd set spieler to null before entering NEWSCORE, so a fresh player is
				// created here.
				spieler = new Spieler(68, 109);
				ConfigSound.startTitel();
			} else {
				switch (action) {
				case LEFT:
					ab.left();
					break;
				case RIGHT:
					ab.right();
					break;
				case UP:
					ab.up();
					break;
				case DOWN:
					ab.down();
					break;
				case FIRE:
					ab.select();
					break;
				}
			}
			repaint();
			return;
		}
		//anzeigen der Bestenliste
		if (state == SCORE) {
			// Up and down scroll the local list; any other action goes back to the title.
			switch (action) {
			case UP:
				Zaltetec.slm.up();
				break;
			case DOWN:
				Zaltetec.slm.down();
				break;
			default:
				super.stopThread();
				st.reset();
				exchange("/titel.png", MAIN);
				repaint();
			}
			repaint();
			return;
		}
		//Anzeige der globalen Liste, mit up/down kann man an der Liste scrollen
		if (state == DISPLAY_GLOBAL) {
			switch (action) {
			case UP:
				Zaltetec.gslm.up();
				break;
			case DOWN:
				Zaltetec.gslm.down();
				break;
			// FIRE returns to the title screen with the league menu still open.
			case FIRE:
				exchange("/titel.png", MAIN);
				ConfigSound.startTitel();
				mLeaqe.setVisible(true);
				break;
			}
			repaint();
			return;
		}
		//Wenn man schon dabei ist zu senden oder zu laden kann man abbrechen
		if (state == LOAD_GLOBAL || state == SUBMIT_START) {
			Zaltetec.gslm.stop();
			repaint();
			serviceRepaints();
			state = LOAD_ERROR;
			return;
		}
		
		//Wenn ein Fehler bei der glob. Liste auftritt wird mit beliebiger Taste bestätigt
		if (state == LOAD_ERROR || state == SUBMIT_ERROR
				|| state == SUBMIT_FINISHED) {
			exchange("/titel.png", MAIN);
			mLeaqe.setVisible(true);
			ConfigSound.startTitel();
			repaint();
			return;
		}
		//Bei Hilfeanzeige und Über ans wird mit einer beliebigen Taste ausgestiegen
		if (state == HELP || state == ABOUT) {
			super.stopThread();
			scrollFinished(null);
		}
	}

	//prüft ob die aktuelle Punktzahl in die Bestenliste kommt, sonst zurück zum Titel
	private void gameEnd() {
		super.stopThread();
		// Drops the panel's large image reference before a new background is loaded.
		panel.fi.largeImage = null;
		// inList returns -1 when the score does not qualify for the local list, which sends the
		// player straight back to the title.
		rank = Zaltetec.sl.inList(number.value);
		state = LOADING;
		repaint();
		serviceRepaints();
		if (rank != -1) {
			spieler = null;
			exchange("/help.png", NEWSCORE);
			score = number.value;
			ab.setText(Zaltetec.user);
			ConfigSound.soundJingle();
			super.addPauseButton("OK");
			super.startThread();
		} else {
			exchange("/titel.png", MAIN);
			ConfigSound.startTitel();
			repaint();
		}
	}

	public void paint(Graphics g) {
		
		long paintStart = System.currentTimeMillis();
		// Drawing continues on the Graphics returned by paintBegin, not on the one passed in.
		g = super.paintBegin(g);
		
		g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
		if (state == MAIN) {
			g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			if (m.isVisible()) {
				m.paint(g);
			} else if (mOpt.isVisible()) {
				g.setColor(Config.FG_COLOR);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
						Font.SIZE_SMALL));
				g.drawString("Options", 88, 19, Graphics.BOTTOM
						| Graphics.HCENTER);
				mOpt.paint(g);
			} else if (mLeaqe.isVisible()) {
				g.setColor(Config.FG_COLOR);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
						Font.SIZE_SMALL));
				g.drawString("Leaque", 88, 19, Graphics.BOTTOM
						| Graphics.HCENTER);
				mLeaqe.paint(g);
			}
		} else if (state == SPLASH) {
			g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		} else if (state == LOADING) {
			g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setFont(Config.HEAD_FONT);
			g.setColor(Config.FG_COLOR);
			// The same "Loading.." text is placed top-aligned at y 21 for these target states and
			// bottom-aligned at y 27 for the rest.
			if (nextState == GAME || nextState == LOAD_GLOBAL
					|| nextState == SCORE || nextState == SUBMIT_START
					|| nextState == HELP|| nextState == ABOUT) {
				g.drawString("Loading..", 88, 21, Graphics.TOP
					| Graphics.HCENTER);
			} else {
				g.drawString("Loading..", 88, 27, Graphics.BOTTOM
					| Graphics.HCENTER);
			}
		} else if (state == SEND2FRIEND || state == SEND2FRIENDFINISHED) {
			g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setFont(Config.HEAD_FONT);
			g.setColor(Config.FG_COLOR);
			g.drawString("Send2Friend", 88, 29, Graphics.BOTTOM
					| Graphics.HCENTER);
			if (msg != null)
				g.drawString(msg, 88, 104, Graphics.TOP | Graphics.HCENTER);
		} else if (state != SUBMIT_START && state != LOAD_GLOBAL &&
							state != LOAD_ERROR && state != SUBMIT_ERROR) {
			if (state != SUBMIT_FINISHED) {
				if (state == SCORE) {
					Zaltetec.slm.paint(g);
				} else if (state == DISPLAY_GLOBAL) {
					Zaltetec.gslm.paint(g);
				} else if (state == NEWSCORE) {
					g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					g.setColor(Config.FG_COLOR);
					g.setFont(Config.HEAD_FONT);
					g.drawString("You take Place " + rank, 88, 27,
							Graphics.BOTTOM | Graphics.HCENTER);
					g.setColor(Config.FG_COLOR);
					g.setFont(Config.HELP_FONT);
					g.drawString("Enter Name", 88, 29
							+ Config.HELP_FONT.getHeight(), Graphics.TOP
							| Graphics.HCENTER);

					g.setFont(Font.getFont(Font.FACE_MONOSPACE,
							Font.STYLE_BOLD, Font.SIZE_LARGE));
					g
							.drawString(ab.getText() + "_", 88, 29 + 2
									* Config.HELP_FONT.getHeight(),
									Graphics.TOP | Graphics.HCENTER);
					g
							.setFont(Font.getFont(Font.FACE_MONOSPACE,
									Font.STYLE_BOLD, Font.SIZE_SMALL));
					ab.paint(g);
					// When no soft button is shown, an "OK" label is drawn in the bottom-right
					// corner in its place.
					if (super.hasPauseButton() == false) {
						g.drawString("OK", 175, 207, Graphics.BOTTOM
								| Graphics.RIGHT);
					}
				} else if (state == DISPLAY_WINDOW) {
					g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					// While the window animates, the player is drawn unless the window is closing
					// toward the title or the end of the game.
					if ((nextState != MAIN) && (nextState != ENDE_GAME))
						spieler.paint(g);
					w.paint(g);
				} else if (state == PAUSE) {
					g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					spieler.paint(g);
					w.paint(g);
					g.setColor(0xff0000);
					g.setFont(Config.MENU_FONT);
					g.drawString("Paused", 88, 0, Graphics.TOP
							| Graphics.HCENTER);
					mGame.paint(g);
				} else if (state == HELP || state == ABOUT) {
					g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					g.setColor(Config.FG_COLOR);
					g.setFont(Config.HEAD_FONT);
					if (state == HELP)
						g.drawString("How to play", 88, 27, Graphics.BOTTOM
								| Graphics.HCENTER);
					else
						g.drawString("About", 88, 29, Graphics.BOTTOM
								| Graphics.HCENTER);
					g.setClip(0, 29, Config.SCREENWIDTH, 179);
					g.setFont(Config.HELP_FONT);
					st.paint(g);
				} else {
					// The game screen; without fullRepaint, the strip above PANEL_HEIGHT keeps the
					// previous frame's pixels.
					if (fullRepaint==false) 
						g.setClip(0,Config.PANEL_HEIGHT,Config.SCREENWIDTH,Config.SCREENHEIGHT-Config.PANEL_HEIGHT);
					g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
					if (fullRepaint==true) {
						g.setClip(0,0,Config.SCREENWIDTH,Config.SCREENHEIGHT);
						number.paint(g, 1, 1);
						kPanel.paint(g);
						// Ball icons are drawn right to left from the screen edge, BALL_WIDTH+1
						// apart, and the loop runs balls+1 times; with balls 3 it draws four
						// icons.
						int x = Config.SCREENWIDTH;
						for (int i = 0; i <= balls; i++) {
							Ball.ballImage.paint(g, x, 0, 0, 0, Config.BALL_WIDTH, Config.BALL_WIDTH);
							x = x - Config.BALL_WIDTH - 1;
						}
						fullRepaint = false;
					}
					spieler.paint(g);
					// Each paint advances the panel animation by one step, so its speed follows
					// the 35 ms thread tick.
					if (state == GAME_OVER) {
						panel.paint(g, 88, Config.PANEL_Y);
						panel.next();
					} else {
						if (state != GAME_OVER_FINISHED) {
							if (state == GAME) {
								// The GREAT panel and the ball are drawn only while the game is
								// running.
								if (panel.type == Panel.GREAT) {
									panel.paint(g, 88, Config.PANEL_Y);
									panel.next();
								}
								ball.paint(g);
							}
						}
					}
				}
			} else {
				// SUBMIT_FINISHED shows the place returned by the server in 3D text.
				g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
				g.setColor(Config.FG_COLOR);
				g.setFont(Config.HEAD_FONT);
				g.drawString("Submit Score", 88, 29, Graphics.BOTTOM
						| Graphics.HCENTER);
				g.setFont(Config.SCORE_FONT);
				g.drawString("You take Place ", 88, 104
						- g.getFont().getHeight(), Graphics.TOP
						| Graphics.HCENTER);
				MenuItem.Text3D(g, Integer.toString(rank), 88, 104, Config.FG_COLOR,
						Graphics.TOP | Graphics.HCENTER);
			}
		} else {
			g.drawImage(mainImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			g.setFont(Config.HEAD_FONT);
			g.setColor(Config.FG_COLOR);
			// The heading comes from globalType, which is set when the request starts.
			if (globalType == GlobalScoreListManager.GET) {
				g.drawString("Global Leaque", 88, 27, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (globalType == GlobalScoreListManager.GET_LAST) {
				g.drawString("Last Scores", 88, 27, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (globalType == GlobalScoreListManager.GET_TODAY) {
				g.drawString("Today Scores", 88, 27, Graphics.BOTTOM
						| Graphics.HCENTER);
			} else if (globalType == GlobalScoreListManager.SUBMIT) {
				g.drawString("Submit Score", 88, 27, Graphics.BOTTOM
						| Graphics.HCENTER);
			}
			g.setFont(Config.SCORE_FONT);
			// The ball is animated one step per paint as a loading indicator at the fixed position
			// 79,68.
			ball.next();
			if (msg != null)
				g.drawString(msg, 88, 104, Graphics.TOP
						| Graphics.HCENTER);
			if (percent > 0 && percent < 100) {
				g.drawString(Integer.toString(percent) + "%", 88, 104
						+ g.getFont().getHeight(), Graphics.TOP
						| Graphics.HCENTER);
			}
			ball.paint(g, 79, 68);
		}
		super.paintEnde(g);
		paintTime = System.currentTimeMillis()-paintStart;
	}

	/**
	 * Ball verschwindet, es wird gepüft ob Bälle vorhanden.
	 */
		public void disappear(Ball ball) {
			// Forces a full redraw so the ball icons reflect the new count.
			fullRepaint = true;
			balls--;
			ConfigSound.soundLostBall();
			ball.reset();
			kPanel.next();
			// The last frame is flushed before the switch to GAME_OVER; if the game-over image
			// fails to load, the panel is left unchanged.
			if (balls <= 0) {
				repaint();
				serviceRepaints();
				state = GAME_OVER;
				try {
					panel.set(Image.createImage("/gameover.png"), Panel.GAMEOVER_START);
				} catch (IOException e) {
				}
			}
		}

	// Einsprung für Menu.java aus den Menüs
	public void select(MenuItem mi) {
		// Single handler for every menu, telling items apart by reference.
		if (mi == start) {
			ConfigSound.stopTitel();
			// exchange leaves the thread stopped; newGame starts it again.
			exchange("/bg.png", GAME);
			newGame();
		} else if (mi == about) {
			FormatString fs = new FormatString("JugglingChamp \n"+"developed 2006\n"+
					"by\n"+"Acme Games\n"+
					 " \n"+"Graphics\n"+"by\n"+
					"Doe & Roe",Config.HELP_FONT, 0, 29, Config.SCREENWIDTH, 179);
			// The shared scroller is reused with the about text, and its position is reset after
			// the background is swapped.
			st.text = fs.txt;
			spieler = null;
			exchange("/help.png", ABOUT);
			st.reset();
			super.startThread();
		} else if (mi == help) {
			FormatString fs = new FormatString("Move "+"left"+" (4) "+"right"+" (6) "+"jump"+" with "+"up"+"(2) or "+"kick"+" with "+"fire"+" (5).\n"
							+"Just try as long as you can to keep one of your three balls in the air. You score by every kick and a good combination.\n\n If you got a new topscore you are able to enter your name into the high score list",
							Config.HELP_FONT, 0, 29, Config.SCREENWIDTH, 179);
			st.text = fs.txt;
			spieler = null;
			exchange("/help.png", HELP);
			st.reset();
			super.startThread();
		} else if (mi == send2friend) {
			ConfigSound.stopTitel();
			NumberDisplayable nd = new NumberDisplayable();
			Zaltetec.display.setCurrent(nd);
		} else if (mi == globalScores) {
			// The LOAD_GLOBAL state ends the run loop, and the result comes back through
			// globalList; each request asks for 10 entries.
			exchange("/help.png", LOAD_GLOBAL);
			mLeaqe.setVisible(false);
			ConfigSound.stopTitel();
			globalType = GlobalScoreListManager.GET;
			Zaltetec.gslm.get("YOUR_GAME_ID", 10);
		} else if (mi == todayScores) {
			exchange("/help.png", LOAD_GLOBAL);
			mLeaqe.setVisible(false);
			ConfigSound.stopTitel();
			globalType = GlobalScoreListManager.GET_TODAY;
			Zaltetec.gslm.getToday("YOUR_GAME_ID", 10);
		} else if (mi == lastScores) {
			exchange("/help.png", LOAD_GLOBAL);
			mLeaqe.setVisible(false);
			globalType = GlobalScoreListManager.GET_LAST;
			ConfigSound.stopTitel();
			Zaltetec.gslm.getLast("YOUR_GAME_ID", 10);
		} else if (mi == submitScore) {
			exchange("/help.png", SUBMIT_START);
			mLeaqe.setVisible(false);
			globalType = GlobalScoreListManager.SUBMIT;
			ConfigSound.stopTitel();
			Zaltetec.gslm.submit("YOUR_GAME_ID");
		} else if (mi == leaque) {
			// Opening a submenu always selects its first item.
			m.setVisible(false);
			mLeaqe.setVisible(true);
			mLeaqe.setSelectedItem(0);
		} else if (mi == opt) {
			m.setVisible(false);
			mOpt.setVisible(true);
			mOpt.setSelectedItem(0);
		} else if (mi == soundItem) {
			// Toggles sound and rewrites the label; both labels are nine characters long.
			soundOption = !soundOption;
			if (soundOption) {
				soundItem.text = "Sound ON ";
				ConfigSound.startTitel();
			} else {
				soundItem.text = "Sound OFF";
				ConfigSound.stopTitel();
			}
		} else if (mi == back) {
			m.setVisible(true);
			mLeaqe.setVisible(false);
			mOpt.setVisible(false);
		} else if (mi == localScores) {
			exchange("/help.png", SCORE);
		} else if (mi == exit) {
			Zaltetec.quitApp();
		} else if (mi == cont) {
			// Closing the window leads windowClosed to resume play with a full repaint.
			w.move2State(Window.CLOSED);
			state = DISPLAY_WINDOW;
			nextState = GAME;
			super.addPauseButton("Pause");
		} else if (mi == mexit) {
			// Once the window closes, windowClosed ends the game through gameEnd.
			state = DISPLAY_WINDOW;
			nextState = ENDE_GAME;
			w.move2State(Window.CLOSED);
		}
	}

	public void startSend2Friend(String num) {
		// The main menu is hidden here and shown again after the send finishes and a key is
		// pressed.
		m.setVisible(false);
		exchange("/help.png", SEND2FRIEND);
		send2FriendServer.send(num,ConfigGeneric.GAME_CODE);
	}

	/**
	 * The order matters: the loading screen is painted synchronously over the old image, the old
	 * image is released and Config.gc runs before the new one loads, so two backgrounds are not
	 * held at once. If loading fails, mainImage stays null and the new state is still entered. The
	 * thread is left stopped for the caller to restart.
	 */
	private void exchange(String fileName, int newState) {
		nextState = newState;
		super.stopThread();
		state = LOADING;
		repaint();
		serviceRepaints();

		mainImage = null;
		Config.gc();
		try {
			mainImage = Image.createImage(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		state = newState;
	}

	public void scrollFinished(ScrollText st) {
		exchange("/titel.png", MAIN);
		repaint();
	}

	public void setPercent(int value) {
		percent = value;
		// Repaints only at multiples of 5, so 35 triggers a redraw and 37 does not, which limits
		// redraws during a transfer.
		if (percent % 5 == 0)
			repaint();
	}

	public void globalList(ScoreList sl, int type) {
		// A null list signals failure and shows the error screen with the error sound.
		if (sl != null) {
			Zaltetec.gslm.setScoreListe(sl);
			state = DISPLAY_GLOBAL;
			globalType = type;
			ConfigSound.soundJingle();
		} else {
			state = LOAD_ERROR;
			ConfigSound.soundError();
		}
		repaint();
		serviceRepaints();
	}

	public void submitFinished(int place) {
		// place -1 signals failure. The message then depends on the first local score: "Failed" if
		// its sync flag is false, "List Empty" if there is none, and otherwise msg keeps its
		// previous text.
		if (place != -1) {
			state = SUBMIT_FINISHED;
			rank = place;
			repaint();
			serviceRepaints();
			ConfigSound.soundJingle();
		} else {
			try {
				Score s = (Score) Zaltetec.sl.scoreVector.firstElement();
				if (s.sync == false)
					msg = "Failed";
			} catch (NoSuchElementException e) {
				msg = "List Empty";
			}
			state = SUBMIT_ERROR;
			repaint();
			serviceRepaints();
			ConfigSound.soundError();
		}
	}

	public void globalMessage(String message) {
		msg = message;
		repaint();
		serviceRepaints();
	}

	public void panelFinished(int type) {
		// GAMEOVER_START finishing holds the game-over state, GAMEOVER_ENDE hides the panel and
		// runs gameEnd, and GREAT is just hidden.
		if (type == Panel.GAMEOVER_START)
			state = GAME_OVER;
		else if (type == Panel.GAMEOVER_ENDE) {
			state = GAME_OVER_FINISHED;
			panel.setType(Panel.INVISIBLE);
			gameEnd();
		} else if (type == Panel.GREAT) {
			panel.setType(Panel.INVISIBLE);
		}
	}

	public void windowClosed() {
		// ENDE_GAME goes to the high-score check, MAIN reloads the title, and any other target
		// (resuming the game) switches state directly with a full repaint.
		if (nextState == ENDE_GAME) {
			gameEnd();
			repaint();
			serviceRepaints();
		} else if (nextState == MAIN) {
			ConfigSound.startTitel();
			exchange("/titel.png", MAIN);
			state = nextState;
			repaint();
			serviceRepaints();
		} else {
			fullRepaint = true;
			state = nextState;
		}
	}

	public void windowOpened() {
		// Completes both the pause opening and the window opening started by newGame.
		state = nextState;
	}

	public void send2FriendMessage(String message) {
		msg = message;
		repaint();
	}

	public void send2FriendFinished(boolean success) {
		state = SEND2FRIENDFINISHED;
		// On failure, msg keeps the last text the service reported.
		if (!success) {
			ConfigSound.soundError();
		} else {
			msg = "OK";
			ConfigSound.soundJingle();
		}
		repaint();
	}

}
