// Stand-in for the gameplay-video SDK (see GalveraGenericVideoPlayerView): the player's states.
package com.galvera.Galvera.view.videoplayer;

public enum g {
	PLAYING, PAUSED, COMPLETED
}
