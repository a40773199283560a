// Stand-in for the gameplay-video SDK's video player (see GalveraGenericVideoPlayerView).
package com.galvera.Galvera.view.videoplayer;

import android.content.Context;
import android.util.Log;

import com.galvera.Galvera.c.v;

public class x extends GalveraGenericVideoPlayerView {
	public x(Context context) {
		super(context);
	}

	/** Plays the video, handing it to the controls that take one; with no decoder it ends at once. */
	public void setVideo(v video) {
		Log.i("Galvera", "playing video " + video.d);
		a(g.PLAYING);
		for (p control : controls) {
			if (control instanceof aa) {
				((aa) control).a(video);
			}
		}
		a(g.COMPLETED);
	}
}
