// Stand-in for AndEngine's IResolutionPolicy: the type EngineOptions takes (the view is sized by its layout).
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
