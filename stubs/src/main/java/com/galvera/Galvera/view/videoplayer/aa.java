// Stand-in for the gameplay-video SDK (see GalveraGenericVideoPlayerView).
package com.galvera.Galvera.view.videoplayer;

/** A control that takes the video that the player plays. */
public interface aa {
	void a(com.galvera.Galvera.c.v video);
}
