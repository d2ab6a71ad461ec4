package zaltetec;

import de.pritavio.GameAPI.Score.GlobalScoreListManager;
import de.pritavio.GameAPI.Score.ScoreList;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *  This is an implementation of de.pritavio.GameAPI.Score.GlobalScoreListManager, that
 * display global lists. Standard size is 10 entries.
 * This data will be shown with scroll on the screen. Leaague switches between
 * Global, Local, Todays and last Entry lists.
 */

public class MyGlobalScoreListManager extends GlobalScoreListManager {

	private boolean toggle = false;

	public int color1 = MyScoreListManager.color1;

	public int color2 = MyScoreListManager.color2;
	
	Image upImage;
	Image downImage;

	public MyGlobalScoreListManager(ScoreList sl, String url, String game) {
		super(sl, url, game);
		try {
			upImage = Image.createImage("/up.png");
			downImage = Image.createImage("/down.png");
		} catch (IOException iox) {
			// Ignore
		}
	}

	public void paint(Graphics g) {

		g.drawImage(Displayable.mainImage,0,0,Graphics.LEFT|Graphics.TOP);
		
		g.setFont(Config.HEAD_FONT);
		g.setColor(Config.FG_COLOR);
		// The title follows the list type selected in Displayable; other types draw no title.
		if (Displayable.globalType == GlobalScoreListManager.GET) {
			g.drawString(Language.GLOBAL_LEAQE,88,27,Graphics.BOTTOM|Graphics.HCENTER);
		}else if (Displayable.globalType == GlobalScoreListManager.GET_LAST) {
			g.drawString(Language.LAST_LEAQUE,88,27,Graphics.BOTTOM|Graphics.HCENTER);
		}else if (Displayable.globalType == GlobalScoreListManager.GET_TODAY) {
			g.drawString(Language.TODAY_LEAQUE,88,27,Graphics.BOTTOM|Graphics.HCENTER);
		}

		g.setFont(Config.SCORE_FONT);
		// Drawing starts at the current scroll offset and returns the index of the last visible
		// row, which controls scrolling.
		int last = MyScoreListManager.paintScoreList(g, 34, this.scores, this.startIndex);
		setLastIndex(last);

		if (this.scores.scoreVector.size() > 0 ) {
			if (this.allowDown()) {
				// The scroll arrows are drawn at the right edge of the 176-pixel screen.
				g.drawImage(downImage,Config.SCREENWIDTH,109,Graphics.TOP|Graphics.RIGHT);
			}
		}
		if (this.scores.scoreVector.size() > 0) {
			if (this.allowUp()) {
				g.drawImage(upImage,Config.SCREENWIDTH,99,Graphics.BOTTOM|Graphics.RIGHT);
			}
		}
	}

	/**
	 * Test if Down is allowed
	 * 
	 * @return true if down scrolling is allowed
	 */
	public boolean allowDown() {
		// At most 10 entries are shown, so a last index below 10 still allows scrolling down.
		if (this.lastIndex < 10) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * make list scroll up
	 */
	public void up() {
		startIndex--;
		if (startIndex < 0) {
			startIndex = 0;
		}
	}

	/**
	 * make list scroll down
	 */
	public void down() {
		// The step is undone if the last visible index has already reached 10.
		startIndex++;
		if (lastIndex >= 10) {
			startIndex--;
		}
	}

	/**
	 * set index for last entry
	 * 
	 * @param i
	 *            last index
	 */
	public void setLastIndex(int i) {
		lastIndex = i;
	}
}
