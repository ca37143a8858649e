// Stand-in for AndEngine's UpdateHandlerList: steps its handlers, last registered first; a handler may remove itself or another meanwhile.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	public UpdateHandlerList(final int pCapacity) {
		super(pCapacity);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final IUpdateHandler[] handlers = this.toArray(new IUpdateHandler[this.size()]);
		for(int i = handlers.length - 1; i >= 0; i--) {
			if(this.contains(handlers[i])) {
				handlers[i].onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for(int i = this.size() - 1; i >= 0; i--) {
			this.get(i).reset();
		}
	}
}
