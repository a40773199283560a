package com.galvera.Galvera.view.videoplayer.a;

import android.widget.RelativeLayout;

import com.galvera.Galvera.R;
import com.galvera.Galvera.view.GalveraImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the related-videos response. Errors and progress are ignored, and only the success path
 * clears loadingRelated, so after a failure it stays set. A reply to any request but the end
 * screen's latest is dropped.
 */
final class RelatedVideosCallback implements com.galvera.Galvera.communication.b.k {
	final EndScreenView endScreen;
	
	RelatedVideosCallback(EndScreenView endScreenView) {
		endScreen = endScreenView;
	}
	
	@Override
	public final void a(Exception e) {
	}
	
	@Override
	public final void a(long bodyLen) {
	}
	
	@Override
	public final void a(Object obj) {
		if (endScreen.relatedCallback != this) {
			return;
		}
		// The response body must be a JSONArray, or this cast throws.
		JSONArray videos = (JSONArray)obj;
		for (int i=0 ; i < videos.length() ; i++) {
			try {
				JSONObject videoDict = videos.getJSONObject(i);
				com.galvera.Galvera.c.v relatedVideo = new com.galvera.Galvera.c.v(videoDict);
				RelativeLayout videoView = (RelativeLayout)endScreen.a(R.layout.galvera_video_endscreen_video);
				GalveraImageView imageView = videoView.findViewById(R.id.endscreenThumb);
				com.galvera.Galvera.c.w thumbSize = com.galvera.Galvera.c.w.MEDIUM;
				if (relatedVideo.r != null && relatedVideo.r.containsKey(thumbSize)) {
					// The thumbnail URL is j followed by the MEDIUM path. The cache name is the
					// same with or without a URL; for d = 42 it is "thumb_42_med.png".
					com.galvera.Galvera.b.a.a(relatedVideo.j+relatedVideo.r.get(thumbSize), "thumb_"+relatedVideo.d+"_med.png", new ThumbnailCallback(endScreen, imageView));
				} else {
					com.galvera.Galvera.b.a.a(null, "thumb_"+relatedVideo.d+"_med.png", new ThumbnailCallback(endScreen, imageView));
				}
				videoView.setOnClickListener(new RelatedVideoClickListener(endScreen, relatedVideo));
				endScreen.videoContainer.addView(videoView);
				// Counts only the entries actually added. Malformed entries do not advance the
				// offset.
				endScreen.relatedOffset++;
			} catch (JSONException e) {
				// malformed entries are skipped
			}
		}
		endScreen.loadingRelated = false;
	}
}
