// Stand-in for AndEngine's Sound: state only (playing, looping, volume); nothing is heard.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
}
