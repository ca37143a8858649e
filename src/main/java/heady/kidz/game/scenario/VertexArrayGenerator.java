package heady.kidz.game.scenario;

public class VertexArrayGenerator 
{
	private static final int POINTS_PER_VERTEX=2;//X,Y
	private static final int TOTAL_VERTEX_PER_QUAD =6;
	
	/**
	 * Each cell becomes two triangles of 6 X,Y pairs, which is 12 floats. For example, 2×2
	 * divisions give 48 floats. Cells are laid out row by row from the origin.
	 */
	public static float[] genDiagonalTriangleMesh(int numWidthDiv, int numHeightDiv,float width, float height)
	{
		int size=numWidthDiv*numHeightDiv*TOTAL_VERTEX_PER_QUAD*POINTS_PER_VERTEX;
		float [] array = new float[size];
		
		float widthDiv=width/numWidthDiv;
		float hegihtDiv=height/numHeightDiv;
		
		int index=0;
		
		for(int j=0;j<numHeightDiv;j++)
		{
			for(int i=0;i<numWidthDiv;i++)
			{
				//1er triangulo del quad va en el sentido de las agujas del reloj 
				//empezando por la esquina superior izq
				array[index++]=(i*widthDiv);
				array[index++]=(j*hegihtDiv);
				
				array[index++]=(i*widthDiv+widthDiv);
				array[index++]=(j*hegihtDiv);

				array[index++]=(i*widthDiv+widthDiv);
				array[index++]=(j*hegihtDiv+hegihtDiv);
				
				//2ndo triangulo del quad va en el senteido de las agujas del reloj 
				//empezando por la esquina inferior derecha 
				array[index++]=(i*widthDiv+widthDiv);
				array[index++]=(j*hegihtDiv+hegihtDiv);
				
				array[index++]=(i*widthDiv);
				array[index++]=(j*hegihtDiv+hegihtDiv);
				
				array[index++]=(i*widthDiv);
				array[index++]=(j*hegihtDiv);
			}
		}
		
		return array;
	}
}
