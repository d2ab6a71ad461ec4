/*
 * Draws the local score table over the main background image, ten rows wide, with scroll arrows.
 * paint calls the static paintScoreList starting at startIndex, and stores the index it returns as
 * lastIndex. up, down and allowDown then read startIndex and lastIndex to decide how far the list
 * may scroll. The two row colours and the arrow images are static, so every instance shares them.
 */
package zaltetec;

import de.pritavio.GameAPI.Score.Score;
import de.pritavio.GameAPI.Score.ScoreList;
import de.pritavio.GameAPI.Score.ScoreListManager;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MyScoreListManager extends ScoreListManager {

		private boolean toggle=false;

		/**
		 * Alternating row colours, chosen by the parity of the absolute row index.
		 */
		public static int color1 = Config.FG1_COLOR;
		public static int color2 = Config.FG2_COLOR;
		/**
		 * Loaded by the constructor; an IOException there is ignored and the fields keep their
		 * previous values.
		 */
		static Image upImage;
		static Image downImage;

		public MyScoreListManager(ScoreList sl) {
			super(sl);
			try {
				upImage = Image.createImage("/up.png");
				downImage = Image.createImage("/down.png");
			} catch (IOException iox) {
			}
		}

		public void paint(Graphics g) {
			g.drawImage(Displayable.mainImage,0,0,Graphics.TOP|Graphics.LEFT);
			g.setFont(Config.HEAD_FONT);
			g.setColor(Config.FG_COLOR);
			g.drawString("Local Leaque", 88, 27, Graphics.HCENTER | Graphics.BOTTOM);
			g.setFont(Config.SCORE_FONT);
			// The list starts at y 29, just below the header, which is anchored at its bottom at y
			// 27.
			int i= paintScoreList(g, 29, scores, startIndex);
			setLastIndex(i);
			if (allowDown()) g.drawImage(downImage,Config.SCREENWIDTH, 109,Graphics.TOP | Graphics.RIGHT);
			if (allowUp()) g.drawImage(upImage,Config.SCREENWIDTH, 99,Graphics.BOTTOM | Graphics.RIGHT);
		}




		/**
		 * lastIndex stays below 10 only when paintScoreList stopped at the clip edge before row 9,
		 * so more rows remain below.
		 */
		public boolean allowDown() {
			if (lastIndex<10) return true;
			else return false;
		}

		public void up() {
			startIndex--;
			if (startIndex<0) startIndex=0;
		}

		/**
		 * Steps forward, then undoes the step if the last paint already reached row 9, so the list
		 * cannot scroll past the final row.
		 */
		public void down() {
			startIndex++;
			if (lastIndex>=10) startIndex--;
		}



		/**
		 * Paints rows startIndex through 9 and returns 10 if every row fit. If a row crossed the
		 * clip limit, it returns that row's index minus one.
		 */
		public static int paintScoreList(Graphics g, int y, ScoreList scores,int startIndex) {

			int i=0;
			boolean toggle=false;

			// Pre-flips the toggle once per skipped row so colours stay tied to the absolute
			// index; for example, startIndex 3 leaves toggle true and row 3 gets color1.
			for (i=0;i<startIndex;i++) toggle=!toggle;


			int wrank = g.getFont().stringWidth("ran");
			String scoreString="00000";
			int w=Displayable.number.width*6;


			for ( i=startIndex;i < 10 ;i++) {
				Score tmpScore;

				// Vector.elementAt throws ArrayIndexOutOfBoundsException past the end, so rows
				// beyond the stored scores become null and are drawn as dashed placeholders.
				try { tmpScore = (Score)scores.scoreVector.elementAt(i); }
				catch (ArrayIndexOutOfBoundsException aob) { tmpScore=null; }


				if (toggle) g.setColor(color1);
				else g.setColor(color2);
				toggle=!toggle;

				// Name column offset: the width of eight zeros, measured from the score column at
				// wrank.
				int x=g.getFont().stringWidth(scoreString+"000");

				if (tmpScore==null) {
					g.drawString("------", wrank, y+1,
							Graphics.TOP|Graphics.LEFT);
					g.drawString("-.-", x+wrank, y+1,
							Graphics.TOP|Graphics.LEFT);
				}
				else {
					String s = Long.toString(tmpScore.value);

					// A rank of -1 falls back to the row position, so index 4 shows "5".
					if (tmpScore.rank == -1) {
						g.drawString(Integer.toString(i+1), 0, y+1,
								Graphics.TOP|Graphics.LEFT);
					}
					else {
						g.drawString(Integer.toString(tmpScore.rank), 0, y+1,
								Graphics.TOP|Graphics.LEFT);
					}

					// Left-pads with zeros to five digits, for example 42 becomes "00042"; a longer
					// value is shown as it is.
					g.drawString(scoreString.substring(0,Math.max(0,5-s.length()))+s,
							wrank, y+1,		Graphics.TOP|Graphics.LEFT);

					// Scores with sync set get a trailing " *" after the name.
					if (tmpScore.sync) g.drawString(tmpScore.name+" *", x+wrank, y+1, Graphics.TOP|Graphics.LEFT);
					else g.drawString(tmpScore.name, x+wrank, y+1, Graphics.TOP|Graphics.LEFT);

				}
				// Once the row just drawn starts lower than clip height minus one font height,
				// stop; i-- makes the return value one less than that row's index.
				if (y>g.getClipHeight()-g.getFont().getHeight()) {
					i--;
					break;
				}
				y+=g.getFont().getHeight()+2;
			}
			return i;

		}

		public void setLastIndex(int i) {
			lastIndex=i;
		}

	}
