package heady.kidz.menu.level;

import heady.kidz.HeadyKidzActivity;

import java.util.ArrayList;

/**
 * Used in @see LevelGrid to get the level position on the level grid.</br>
 * The first column of the rows below the second one and the last cell
 * of the last row are left empty.
 * 
 */
public class LevelPosition {
	/* CLASS VARIABLES */
	private static ArrayList<LevelPosition> aPositions;
	//Position of the level
	private float pX;
	private float pY;
	
	/**
	 * Create the object with <i>pX</i> and <i>pY</i>.
	 * @param pX
	 * @param pY
	 */
	public LevelPosition(float pX, float pY){
		this.pX = pX;
		this.pY = pY;		
	}
	
	/**
	 * Return the level positions, calculating them the first time
	 * from the columns, rows, level size and spaces between levels.
	 * @return the list of level positions.
	 */
	public static ArrayList<LevelPosition> getInstance(){
		//create an instance of levels
		if (aPositions == null){
			//level grid size
			int columns = 5;
			int rows = 6;
			//Spaces between levels
			float widthSpaceBetweenLevels = 10f;
			float heighSpaceBetweenLevels = 20f;
			//level width and height
			float widthLevel = 70f;
			float heightLevel = 70f;
			//init pX centering the grid, and pY
			float pXinit = 5f + ((HeadyKidzActivity.CAMERA_WIDTH - (columns * widthLevel + ((columns - 1) * widthSpaceBetweenLevels))) / 2f);
			float pYinit = 120f;
			//Create the first instance
			aPositions = new ArrayList<>(30);
			float pY = pYinit;
			float pX = pXinit;
			// 6 rows x 5 columns = 30 cells, minus the first column of rows 3 to 6 (4 cells) and
			// the last cell = 25 positions, equal to LevelMenu.TOTAL_LEVELS.
			for (int i = 1; i <= rows; i++){
				for (int j = 1; j <= columns; j++){
					if (
						//the first column is empty from the third row on
						(i > 2 && j == 1) ||
						//the last cell of the grid is empty
						(i == rows && j == columns) 
					) {
						// Skipped cells still advance pX so the remaining columns stay aligned.
						pX += widthLevel + widthSpaceBetweenLevels;
						continue;
					}
					//Create new level on LevelPosition
					aPositions.add(new LevelPosition(pX, pY));
					pX += widthLevel + widthSpaceBetweenLevels;
				}
				//next row
				pX = pXinit;
				// Rows are 90 apart: y = 120, 210, ..., 570.
				pY += heighSpaceBetweenLevels + heightLevel;
			}
		}
		// Every caller gets the same list, so callers must not modify it.
		return aPositions;
	}
	
	public float getX(){
		return pX;
	}
	
	public float getY(){
		return pY;
	}
	
	/**
	 * Destroy static instance used from LevelGrid and repaired whenever is asked.
	 */
	public static void destroyInstance(){
		aPositions = null;
	}
	
}
