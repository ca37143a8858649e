// Stand-in for AndEngine's SoundManager: the sounds' master volume.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager {
}
