// Stand-in for AndEngine's PhysicsConnectorManager (physics-box2d extension): the world's connectors.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.shape.IShape;

import com.badlogic.gdx.physics.box2d.Body;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		for(int i = this.size() - 1; i >= 0; i--) {
			this.get(i).onUpdate(pSecondsElapsed);
		}
	}

	@Override
	public void reset() {
		for(int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}

	public Body findBodyByShape(final IShape pShape) {
		final PhysicsConnector physicsConnector = this.findPhysicsConnectorByShape(pShape);
		return (physicsConnector == null) ? null : physicsConnector.getBody();
	}

	public PhysicsConnector findPhysicsConnectorByShape(final IShape pShape) {
		for(int i = this.size() - 1; i >= 0; i--) {
			final PhysicsConnector physicsConnector = this.get(i);
			if(physicsConnector.getShape() == pShape) {
				return physicsConnector;
			}
		}
		return null;
	}
}
