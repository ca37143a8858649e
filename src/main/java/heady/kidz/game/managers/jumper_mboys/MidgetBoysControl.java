/*
 * Runs the per-frame behaviour of a group of MidgetBoy objects around one Jumper, switching each
 * kid between searching, stand-by, moving-back, waiting, launched and related states based on its
 * x position relative to the jumper and to the other kids. update walks the group in a fixed
 * series of passes, each of which may change states read by the later passes. Two shared
 * references tie the passes together: mbClosestToJumper is the candidate picked by
 * obtainMbClosest, and mbSelected is the kid being prepared or placed. launchingMB later consumes
 * mbSelected, and setMbClosestOnJumper fills it.
 */
package heady.kidz.game.managers.jumper_mboys;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import heady.kidz.HeadyKidzActivity;
import heady.kidz.LitleDataPackage;
import heady.kidz.game.GameManager;
import heady.kidz.game.MainGameScene;
import heady.kidz.game.action_objects.Jumper;
import heady.kidz.game.action_objects.mb.MidgetBoy;
import heady.kidz.game.interfaces.Updatable;

import java.util.HashSet;
import java.util.Iterator;

public class MidgetBoysControl implements Updatable{
	
	/**
	 * Time value passed to every kid at the start of each update; set only through
	 * setSecondsElapsed.
	 */
	private float secodsElapsedForMb;
	/**
	 * Transient candidate from obtainMbClosest; update clears it partway through, so it does not
	 * carry over between frames.
	 */
	private MidgetBoy mbClosestToJumper = null;
	/**
	 * Kid currently prepared for or sitting on the jumper; it is cleared once launched or once its
	 * state no longer fits that role.
	 */
	private MidgetBoy mbSelected = null;
	private final Jumper JUMPER;
	HashSet<MidgetBoy> group ;
	private float DISTANCE_TO_STANDBY;
	private float DISTANCE_TO_MOVE;
	private volatile float secondsElapsed;
	private volatile float timeToWaitToEndGame;
	

	public MidgetBoysControl(LitleDataPackage dataPackage,GameManager gManager,Jumper jumper) {
		JUMPER = jumper;
		group = new HashSet<MidgetBoy>();
		DISTANCE_TO_STANDBY = 12.5f;
		// Half of the stand-by gap, so 6.25 scene units.
		DISTANCE_TO_MOVE = DISTANCE_TO_STANDBY / 2;
		secondsElapsed = 10;
	}
	
	public void removeObject(MidgetBoy mBoy){
		group.remove(mBoy);
		// Drops the cached candidate so later passes never act on a removed kid.
		if(mbClosestToJumper != null && mbClosestToJumper == mBoy)
			mbClosestToJumper = null; 
	}
	
	public void addObject(MidgetBoy mBo){
		group.add(mBo);
	}
	
	public void resetData(){
		mbClosestToJumper = null;
		mbSelected = null;
	}
	
	@Override
	public void update() {
		// Removes at most one kid without resistance per frame; the break is needed because
		// removing during for-each iteration would otherwise throw on the next step.
		for (MidgetBoy mBoy : group) {
			if(!mBoy.hasResistance()){
				group.remove(mBoy);
				break;
			}
		}
		for (MidgetBoy mBa : group) {
			mBa.setSecondsElapsed(secodsElapsedForMb);
			// Each kid touching the jumper within 5 units that is allowed to bounce makes the
			// jumper contract once.
			if(mBa.collideWith(JUMPER, 5) && mBa.canBouncingWithJ()){
				JUMPER.contracting();
				mBa.bouncedWithJumper();
			}
		}
		obtainMbClosest();
		for (MidgetBoy mBa : group) {
			if(mBa.isSearchingJumper()){
				for (MidgetBoy mBb : group) {
					if(mBa == mBb)
						continue;
					// Only the current closest searcher runs the height check against launched
					// kids that overlap it in width, with half its width as margin.
					int extraDistance = (int)mBa.getWidth() /2;
					if(mBa == mbClosestToJumper && mBb.isLaunched() && mBa.widthCollisionWith(mBb, extraDistance)){
						mBa.heightCollisionWith(mBb, extraDistance);
					}
				}
			}
		}
		for (MidgetBoy mB : group) {
			if (mB.isMovingBackToSJumper()){
				// A kid moving back stops and searches again once its x lies strictly inside the
				// jumper's horizontal span; only the first such kid is handled.
				if(mB == mbClosestToJumper && mB.getX()  >JUMPER.getX() && mB.getX() < JUMPER.getX() + JUMPER.getWidth()){
					mB.setStateToSearch();
					break;
				}
			}
		}
		// A waiting closest kid is promoted to mbSelected only if no kid is selected yet.
		if(mbClosestToJumper != null){
			if(mbClosestToJumper.isWaitingJumper()){
				if(mbSelected == null){
					mbSelected = mbClosestToJumper;
					mbSelected.setStatePreparedToClimbing();
					mbClosestToJumper = null;
				}
			}else if(!mbClosestToJumper.isSearchingJumper())
				mbClosestToJumper = null;
		} 
		
		
		// The candidate is dropped unconditionally here, so the launch pass below uses a freshly
		// computed one.
		mbClosestToJumper = null;
		if(mbSelected != null && 
			(mbSelected.isWaitingJumper() || mbSelected.isSearchingJumper()
			|| mbSelected.isLaid() || !mbSelected.hasResistance() )){
			mbSelected = null;
		}
		
		
		for (Iterator<MidgetBoy> iterator = group.iterator(); iterator.hasNext();) {
			MidgetBoy mBa = iterator.next();
			
			if(!mBa.isSearchingJumper()){
				continue;
			}
			// A lone kid has nobody to queue behind, so it simply keeps searching.
			if(group.size() == 1){
				mBa.setStateToSearch();
				break;
			}
			
			for (MidgetBoy mBb : group) {
				if(mBb.isLaid()){
					int extraDistance = 3;
					// A laid kid that is not standing up and touches the searcher within 3 units
					// forces the searcher to wait.
					if(!mBb.isStandUp() && mBb.collideWith(mBa, extraDistance)){
						mBa.setStateToStandBy();
					}
					continue;
				}
				
				float pXmBa = mBa.getX();
				float pXmBb  = mBb.getX();
				float widthMb = mBa.getHead().getWidth();
				float widthJumper = JUMPER.getWidth();
				float pXjumper = JUMPER.getX();
				
					// Left of the jumper, the searcher on the left stands by when its right edge
					// comes within 12.5 units of the kid ahead; the right side mirrors this with
					// the kid at the lower x ahead.
					if(pXmBa < pXjumper && pXmBb < pXjumper && pXmBa < pXmBb){
						if(pXmBa + widthMb > pXmBb - DISTANCE_TO_STANDBY)
							mBa.setStateToStandBy();
					}else if(pXmBa + widthMb > pXjumper +widthJumper && pXmBb + widthMb > pXjumper +widthJumper){
						if(pXmBa > pXmBb && pXmBa < pXmBb+ widthMb + DISTANCE_TO_STANDBY){
							mBa.setStateToStandBy();
						}
					}
					
				} 
		}
		
		
		obtainMbClosest();
		for (Iterator<MidgetBoy> iterator = group.iterator(); iterator.hasNext();) {
			MidgetBoy mBa = iterator.next();
			if(!mBa.isOnTheJumper() && !mBa.isReadyToLaunch())
				continue;
			// When the jumper's middle is away from both screen edges, or this kid is the closest,
			// other kids touching the jumper are pushed off; otherwise this kid is launched.
			if((JUMPER.getMiddlePoint() != 0 && JUMPER.getMiddlePoint() != HeadyKidzActivity.CAMERA_WIDTH) || mbClosestToJumper == mBa){
				for (MidgetBoy mBb : group) {
					int extraDistance =  1;
					if(mBb.collideWith(JUMPER, extraDistance) && mBa != mBb && mBa.isOnTheJumper()){
						float angVel = 1.5f;
						// The push points away from mBa: a kid to the left of mBa gets x velocity
						// -1.5, and either way y is -2.
						if(mBa.getX() > mBb.getX())
							angVel *=-1;
						Vector2 vel = new Vector2(angVel, -2);
						mBb.getPhysicsBody().setLinearVelocity(vel);
						mBb.getHeadPhysics().setLinearVelocity(vel);
						mBb.setStateToLaunched();
					}
				}
			}else{
				mBa.setStateToLaunched();
			}
		}
		
		for (Iterator<MidgetBoy> iterator = group.iterator(); iterator.hasNext();) {
			MidgetBoy mBa = iterator.next();
			if(!mBa.isMovingBack())
				continue;
			if(group.size() == 1){
				mBa.setStateToSearch();
				break;
			}
			
			float pXmBa = mBa.getX();
			float areaToStopMovingBk = mBa.getWidth();
				
			// A kid within one body width of either screen edge stops moving back; e.g. width 20
			// on an 800-wide camera stops it at x below 20 or right edge above 780.
			if(pXmBa < areaToStopMovingBk || mBa.getHead().getWidth() + pXmBa > HeadyKidzActivity.CAMERA_WIDTH  - areaToStopMovingBk){
				mBa.setStateToStandBy();
				continue;
			}
			
			
			boolean isSomebodyClose = false;
				for (MidgetBoy mBb : group) {
					if(mBa == mBb)
						continue;
					
					float pXmBb = mBb.getX();
					float widthMb  = mBa.getHead().getWidth();
					float pXjumper = JUMPER.getX();
					float widthJumper = JUMPER.getWidth();
					
					
					if(pXmBa < pXjumper){
						if(mBa.collideWith(mBb, 5) && pXmBa > pXmBb){
							mBa.setStateToStandBy();
							break;
						}
					}else if(pXmBa + widthMb > pXjumper + widthJumper){
						if(mBa.collideWith(mBb, 5) && pXmBa < pXmBb){
							mBa.setStateToStandBy();
							break;
						}
					}
					
					// Moving back continues only while another kid is within the head width plus
					// 12.5 units on either side; with nobody that close the kid stands by.
					if(pXmBa + widthMb + DISTANCE_TO_STANDBY > pXmBb && pXmBa < pXmBb ){
						isSomebodyClose = true;
						break;
					}
					
					if(pXmBa - DISTANCE_TO_STANDBY - widthMb  < pXmBb && pXmBa > pXmBb ){
						isSomebodyClose = true;
						break;
					}
				}
			if(!isSomebodyClose)
				mBa.setStateToStandBy();
			
		}
		
		// areHaveCollided ends true only if every kid is in a resting or queueing state and
		// touches at least one other kid; kidsClugged counts the touching ones.
		boolean areHaveCollided = true;
		boolean areInLeftSide = true;
		int kidsClugged = 0;
		for (Iterator<MidgetBoy> iterator = group.iterator(); iterator.hasNext();) {
			MidgetBoy mBa =  iterator.next();
			if(!mBa.isLaid() && !mBa.isSearchingJumper() && !mBa.isStandBy() && !mBa.isMovingBack() && !mBa.isMovingBackToSJumper()){
				areHaveCollided = false;
				break;
			}
			if(mBa.getX() > JUMPER.getX()){
				areInLeftSide = false;
			}
			
			boolean haveAtleastOneColl = false;
			for (MidgetBoy mBb : group) {
				if(mBa == mBb)
					continue;
				// Acts as a running OR: once a contact is found it stays true for this kid.
				if(haveAtleastOneColl || mBa.collideWith(mBb, 5))
					haveAtleastOneColl = true;
				else 
					haveAtleastOneColl = false;
			}
			if (haveAtleastOneColl)
				kidsClugged++;
			// Acts as a running AND across kids: one kid without contact keeps the flag false.
			if(!(areHaveCollided && haveAtleastOneColl))
				areHaveCollided = false;
			else 
				areHaveCollided = true;
		}
		
		
		
		// all kids are stuck against each other: throw them all away from the jumper
		if(areHaveCollided && kidsClugged > 2){
			for (MidgetBoy mB : group) {
				float angVel  = 8;
				float velX ;
				if(areInLeftSide)
					velX = 2;
				else
					velX = -2;
				float velY = -7;
				Body physicsBody = mB.getPhysicsBody();
				Body anchorHead = mB.getHeadPhysics();
				physicsBody.setAngularVelocity(angVel);
				physicsBody.setLinearVelocity(velX, velY);
				anchorHead.setAngularVelocity(angVel);
				anchorHead.setLinearVelocity(velX, velY);
				mB.setStateToLaunched();
			}
		}
		for (Iterator<MidgetBoy> iterator = group.iterator(); iterator.hasNext();) {
			MidgetBoy mBa = iterator.next();
			if(!mBa.isStandBy()){
				continue;
			}
			// With a single kid the inner loop finds nobody else, so the search state set here
			// stands.
			if(group.size() == 1){
				mBa.setStateToSearch();
			}
			
			float pXmBa = mBa.getX();
			float widthMb  = mBa.getHead().getWidth();
			float pXjumper = JUMPER.getX();
			float widthJumper = JUMPER.getWidth();
			
			for (MidgetBoy mBb : group) {
				if(mBa == mBb || mBb.isReadyToLaunch() )
					continue;
				// A stand-by kid whose head Y is below another kid's head Y is launched at once.
				if(mBa.getHead().getY() < mBb.getHead().getY()){
					mBa.setStateToLaunched();
					break;
				}
				
				float pXmBb = mBb.getX();
				// Left side: go back if the kid ahead is moving back, laid or launched within 6.25
				// units; search if the gap exceeds 6.25 and the kids do not touch or stack; also
				// search when near the jumper's left edge.
				if(pXmBa < pXjumper && pXmBb < pXjumper && pXmBa < pXmBb){
					if(pXmBa + widthMb > pXmBb - DISTANCE_TO_MOVE
							&& (mBb.isMovingBackToSJumper() || mBb.isLaid() || mBb.isLaunched())){
						mBa.setStateToMoveBack();
						break;
					}
					if(pXmBa + widthMb < pXmBb - DISTANCE_TO_MOVE && !mBa.collideWith(mBb, 5) && !(mBa.getY() + mBa.getHeight()+ mBa.getHead().getHeight()  < mBb.getY() )){
						mBa.setStateToSearch();
						break;
					}
					if(pXmBa + widthMb > pXmBb - DISTANCE_TO_STANDBY
							&& pXmBa + widthMb >= JUMPER.getX() -   (widthMb / 2)){
						mBa.setStateToSearch();
						break;
					}
				}else if (pXmBa + widthMb > pXjumper + widthJumper && pXmBb + widthMb > pXjumper + widthJumper && pXmBa > pXmBb){
					if(pXmBa < pXmBb+ widthMb + DISTANCE_TO_MOVE
							&& (mBb.isMovingBackToSJumper() || mBb.isLaid() || mBb.isLaunched())){
						mBa.setStateToMoveBack();
						break;
					}
					if(pXmBa > pXmBb + widthMb + DISTANCE_TO_MOVE && !mBa.collideWith(mBb, 5) && !(mBa.getY() + mBa.getHeight() + mBa.getHead().getHeight() < mBb.getY() )){
						mBa.setStateToSearch();
						break;
					}
					if(pXmBa < pXmBb + widthMb + DISTANCE_TO_STANDBY
							&& pXmBa <= JUMPER.getX() + widthJumper + (widthMb / 2)){
						mBa.setStateToSearch();
						break;
					}
				}
			} 
		}
		

		
		for (MidgetBoy mBa : group) {
			if(!mBa.isWaitingJumper()){
				continue;
			}
			if(group.size() == 1){
				mBa.setStateToSearch();
				break;
			}
			
			for (MidgetBoy mBb : group) {
				if(mBa == mBb)
					continue;
				float pXmBa = mBa.getX();
				float pXmBb  = mBb.getX();
				float pXjumper = JUMPER.getX();
				// A waiting kid touching, within 10 units, a kid nearer the jumper on its side
				// backs away.
				if(pXmBa < pXjumper){
					if(pXmBa < pXmBb && mBa.collideWith(mBb, 10)){
						mBa.setStateToMoveBack();
						break;
					}
				}else if (pXmBa > pXjumper){
					if(pXmBa > pXmBb && mBa.collideWith(mBb, 10)){
						mBa.setStateToMoveBack();
						break;
					}
				}
			} 
		}
		for (MidgetBoy mB : group) {
			float pX = mB.getX(); 
			float pY = mB.getY();
			float width = mB.getHead().getWidth();
			float height = mB.getHeight() + mB.getHead().getHeight();
			float SCENE_WIDTH = MainGameScene.getWidth();
			float SCENE_HEIGHT = MainGameScene.getHeight();
			// A kid fully past the left or right scene edge, or whose bottom is beyond the scene
			// height, loses all its health; only one per frame.
			if(pX +  width < 0 || pX - width > SCENE_WIDTH || pY + height > SCENE_HEIGHT ){
				mB.diminishResistance(mB.getHealth());
				break;
			}
		}
		// Only the first kid that asks to be closest triggers placement on the jumper each frame.
		for (MidgetBoy mB : group) {
			if (mB.wantToBeClosest()){
				mB.setStateToSearch();
				setMbClosestOnJumper();
				break;
			}
		}
	}
	
	
	public boolean isReadyToLaunch(){
		// True only when a kid is selected and that kid reports it is ready to launch.
		return mbSelected != null && mbSelected.isReadyToLaunch()? true : false;
	}
	
	
	public boolean isThereSomeCandToLaunch(){
		for (MidgetBoy mBoy : group) {
			// A kid counts as a candidate when its height check against the jumper passes with a
			// 10-unit margin.
			if(mBoy.heightCollisionWith(JUMPER, 10)){
				return true;
			}
		}
		return false;
	}
	
	
	public void setSecondsElapsed(float secondsElapsed) {
		this.secodsElapsedForMb = secondsElapsed;
	}

	public void setEndingGame(boolean isHappy) {
		for(MidgetBoy mBoy : group){
			mBoy.setEndingGame(isHappy);
		}
	}

	public void launchingMB(Vector2 mTempVector,float rotation) {
		if(mbSelected != null) {
			Body physicsBody = mbSelected.getB2Dbody();
			Body anchorHead = mbSelected.getHeadPhysics();
			mbSelected.setStateToLaunched();
			// Rotation arrives in degrees and is converted to radians; body and head keep their
			// positions.
			physicsBody.setTransform(physicsBody.getPosition(), (float)Math.toRadians(rotation));
			anchorHead.setTransform(anchorHead.getPosition(), (float)Math.toRadians(rotation));
			physicsBody.setLinearVelocity(mTempVector);
			anchorHead.setLinearVelocity(mTempVector);
			// The flying sound plays only for strong launches, where either velocity component has
			// magnitude at least 5.
			if(Math.abs(mTempVector.x) >= 5 || Math.abs(mTempVector.y) >= 5)
					mbSelected.playFlyingSound();
			// Clearing the selection lets setMbClosestOnJumper choose the next kid.
			mbSelected = null;
		}
	}
	
	
	public boolean isGameLostForTime(){
		// A zero wait time means no time limit; otherwise the game is lost once elapsed seconds
		// exceed it.
		if(timeToWaitToEndGame !=0 && secondsElapsed > timeToWaitToEndGame)
			return true;
		return false;
	}

	public boolean setMbClosestOnJumper() {
		boolean prepared = false;
		// With no candidate the block sign shows; with a kid already ready nothing changes and
		// false is returned.
		if(!isThereSomeCandToLaunch())
			JUMPER.activateBlockSign();
		else if (!isReadyToLaunch()){
			obtainMbClosest();
			if(mbClosestToJumper != null){
				// Even if placement on the jumper fails, the block sign shows and the kid still
				// becomes selected.
				boolean wasPutInJumper = mbClosestToJumper.setPosOnJumper();
				if(!wasPutInJumper)
					JUMPER.activateBlockSign();
				
				mbSelected = mbClosestToJumper;
				mbClosestToJumper = null;
				prepared = true;
			}
		}
		return prepared;
	}


	/**
	 * Without first clearing mbClosestToJumper, an existing candidate is kept unless a later
	 * neighbour is nearer.
	 */
	private void obtainMbClosest() {
		if(JUMPER != null){
			Object [] groupArr = group.toArray(); 
			for(int i=0; i<groupArr.length;i++){
				MidgetBoy mB = (MidgetBoy)groupArr[i];
				boolean isCandidateToComp =mB.heightCollisionWith(JUMPER, 10); 
				if(mbClosestToJumper== null && isCandidateToComp)
					mbClosestToJumper = mB;
				// Only adjacent array elements are compared, each against the current best;
				// distances are truncated to whole units, so centers at 10.7 and 10.2 from the
				// jumper's middle tie at 10 and the earlier kid is kept.
				if(i+1 != groupArr.length  && mbClosestToJumper != null){
					MidgetBoy mBcomparision = (MidgetBoy)groupArr[i+1];
					if(mBcomparision.heightCollisionWith(JUMPER, 10)){
						float centerMBa = (mbClosestToJumper.getX()+ mbClosestToJumper.getWidth() /2);
						float centerMBb = (mBcomparision.getX()+ mBcomparision.getWidth() /2);
						float centerJumper = JUMPER.getMiddlePoint();
						int distanceA = (int)Math.abs(centerJumper - centerMBa);
						int distanceB = (int)Math.abs(centerJumper - centerMBb);
						if(distanceA > distanceB)
							mbClosestToJumper = mBcomparision;
					}
				}
			}
		}
	}
	
	
}
