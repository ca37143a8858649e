package heady.kidz.game.scenario;

import heady.kidz.util.GLES2.HKSprite;
import heady.kidz.util.textures.TexturePackManager;

import java.lang.reflect.Field;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Entity built from a grid of equally sized tiles. Each tile's texture id is a static int field of
 * CLASS_TREE.
 */
public class BuildableSprite extends Entity
{
	
	public BuildableSprite(float pX, float pY,Class<?> CLASS_TREE)
	{
		float W_TILE=0;
		float H_TILE=0;
		
		float pXtile,pYtile;
		
		for(Field f:CLASS_TREE.getFields())
		{
			String  VAR_NAME=f.getName();
			int ID=0 ;
			try 
			{
				ID=f.getInt(null);
			} 
			catch (IllegalArgumentException e) 
			{
				e.printStackTrace();
			} 
			catch (IllegalAccessException e) 
			{
				e.printStackTrace();
			}
			
			//separar en partes el nombre del atributo
			String[] parts=VAR_NAME.split("_");
				
			//sacar el numeros de columna y pasar a int
			int A_COL=Integer.parseInt(parts[1].substring(1));
			//sacar el numeros de fila y pasar a int
			int A_ROW=Integer.parseInt(parts[2].substring(1));
			
			ITextureRegion txRegion=TexturePackManager.getInstance().getTextureRegion(CLASS_TREE, ID);
			
			// The first tile's size is used for every tile.
			if(W_TILE==0)
			{	
				W_TILE =txRegion.getWidth();
				H_TILE =txRegion.getHeight();
			}
			
			pXtile 		= pX + (A_COL-1)* W_TILE;
			// Only the first row is moved 1 pixel down, whatever order getFields returns the
			// fields in.
			pYtile 		= pY + (A_ROW-1)* H_TILE + (A_ROW==1?1:0);
			
			HKSprite sprite =new HKSprite(pXtile, pYtile,txRegion);
			
			super.attachChild(sprite);
		}	
	}

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException 
	{
		//los hijos añadidos desde fuera se desplazan hacia abajo en la altura del mapa
		float TMX_HEIGHT=480;
		pEntity.setPosition(pEntity.getX(),pEntity.getY()+TMX_HEIGHT);
		super.attachChild(pEntity);
	}
}
