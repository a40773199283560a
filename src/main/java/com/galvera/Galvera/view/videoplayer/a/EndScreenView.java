/*
 * Builds the panel shown after a video ends: the constructor gets the end-screen layout from
 * a(...), hides play and pause, and wires the replay and install buttons. Each call to a(video)
 * clears the old list and requests up to eight related videos for that video. A fresh
 * RelatedVideosCallback handles the reply, fills videoContainer and advances relatedOffset. The
 * same call also sets the install button's label and image. b(player) positions the root view
 * against the "timeline" and "bottombar" controls, and c() hands that root view to the player.
 */
package com.galvera.Galvera.view.videoplayer.a;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvera.Galvera.R;
import com.galvera.Galvera.view.GalveraImageView;
import com.galvera.Galvera.view.videoplayer.GalveraGenericVideoPlayerView;

import org.apache.http.HttpEntity;

// a layout shown when the video has completed, with related videos and controls
public final class EndScreenView extends com.galvera.Galvera.view.videoplayer.p
		implements com.galvera.Galvera.view.videoplayer.aa {
	View rootView;
	LinearLayout videoContainer;
	/**
	 * The video last passed to a(video); onInstallButtonClicked does nothing while this is null.
	 */
	com.galvera.Galvera.c.v video;
	/**
	 * Set just before a related-videos request is sent; only RelatedVideosCallback's success path
	 * clears it.
	 */
	boolean loadingRelated = false;
	/**
	 * Counts the entries RelatedVideosCallback has added to videoContainer; a(video) resets it to
	 * 0 and sends it as the request's offset.
	 */
	int relatedOffset = 0;
	// the latest related-videos request; replies to earlier ones are dropped
	RelatedVideosCallback relatedCallback;
	private View installButton;
	private View replayButton;
	
	
	public EndScreenView(Context context) {
		super(context);
		g.clear();
		a(com.galvera.Galvera.view.videoplayer.g.COMPLETED);
		this.rootView = a(R.layout.galvera_video_endscreen);
		this.videoContainer = this.rootView.findViewById(R.id.endscreenVideoContainer);
		this.installButton = this.rootView.findViewById(R.id.endscreenInstallButton);
		this.replayButton = this.rootView.findViewById(R.id.galveraControlReplayButton);
		View playButton = this.rootView.findViewById(R.id.galveraControlPlayButton);
		View pauseButton = this.rootView.findViewById(R.id.galveraControlPauseButton);
		// Play and pause are hidden here; only replay and install get click listeners.
		playButton.setVisibility(View.GONE);
		pauseButton.setVisibility(View.GONE);
		this.replayButton.setOnClickListener(new ReplayClickListener(this));
		this.installButton.setOnClickListener(new InstallClickListener(this));
	}
	
	// hands the chosen related video to the player
	void playRelatedVideo(com.galvera.Galvera.c.v relatedVideo) {
		// If e is not an x, the chosen video is dropped and nothing happens.
		if (e instanceof com.galvera.Galvera.view.videoplayer.x) {
			((com.galvera.Galvera.view.videoplayer.x) e).setVideo(relatedVideo);
		}
	}
	
	// opens the store page if the game is not installed, otherwise launches the game
	void onInstallButtonClicked() {
		if (this.video != null) {
			com.galvera.Galvera.c.m game = this.video.o;
			// The branch depends only on d.a.b applied to the game's k. On false it calls e.d(),
			// posts a view.v built from the game to the root view's queue and reports
			// "appstoreButton". On true it passes k to view.g.a and reports "playgameButton".
			if (!com.galvera.Galvera.d.a.b(game.k)) {
				e.d();
				com.galvera.Galvera.view.v storeLauncher = new com.galvera.Galvera.view.v(game);
				this.rootView.post(storeLauncher);
				com.galvera.Galvera.communication.y.a((com.galvera.Galvera.view.videoplayer.x) e,
						"appstoreButton", null, "event/click");
			} else {
				com.galvera.Galvera.view.g.a(game.k);
				com.galvera.Galvera.communication.y.a((com.galvera.Galvera.view.videoplayer.x) e,
						"playgameButton", null, "event/click");
			}
		}
	}
	
	@Override
	public void a(com.galvera.Galvera.c.v video) {
		this.video = video;
		// The offset, flag and old entries are reset before the new list is requested; because
		// loadingRelated was just cleared, the request below is always sent.
		this.relatedOffset = 0;
		this.loadingRelated = false;
		this.videoContainer.removeAllViews();
		this.videoContainer.scrollTo(0, 0);
		if (!this.loadingRelated) {
			this.loadingRelated = true;
			// With video.d = 42 and offset 0, the path is "/videos/42/related?limit=8&offset=0",
			// which asks for at most eight entries.
			String addr = String.format("/videos/%d/related?limit=8&offset="+this.relatedOffset, this.video.d);
			// Storing a new callback makes any reply to an earlier request fail the callback's
			// identity check, so that reply is ignored.
			this.relatedCallback = new RelatedVideosCallback(this);
			com.galvera.Galvera.communication.b.a.a(com.galvera.Galvera.communication.b.e.GET, addr,
					(HttpEntity) null, this.relatedCallback);
		}
		
		// The install button is shown only when the video has a game whose k is non-empty; in
		// every other case it is hidden.
		if (this.installButton != null && this.video.o != null && this.video.o.k != null && this.video.o.k.length()>0) {
			TextView buttonText = this.installButton.findViewById(R.id.endscreenInstallButtonText);
			GalveraImageView buttonImage = this.installButton.findViewById(R.id.endscreenInstallButtonImage);
			this.installButton.setVisibility(View.VISIBLE);
			// The label uses the same d.a.b test as onInstallButtonClicked, so the text agrees
			// with the branch a click takes.
			if (com.galvera.Galvera.d.a.b(this.video.o.k))
				buttonText.setText(R.string.galvera_launch_game_text);
			else
				buttonText.setText(R.string.galvera_install_game_text);
				
			// The image name comes from video.i; for example, i = 7 gives "profile_avatar_7.png".
			com.galvera.Galvera.b.a.a(this.video.o.l.b, "profile_avatar_"+this.video.i+".png", new InstallButtonImageCallback(this, buttonImage));
		} else {
			if (this.installButton != null)
				this.installButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void b(GalveraGenericVideoPlayerView videoPlayer) {
		// Either control may be missing. Each layout rule is added only when its control and that
		// control's view exist; without them the end screen simply matches the parent.
		com.galvera.Galvera.view.videoplayer.p timelineControls = videoPlayer.b("timeline");
		com.galvera.Galvera.view.videoplayer.p bottomBarControls = videoPlayer.b("bottombar");
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		if (timelineControls != null && timelineControls.c() != null)
			layoutParams.addRule(RelativeLayout.ABOVE, timelineControls.c().getId());
		
		if (bottomBarControls != null && bottomBarControls.c() != null)
			layoutParams.addRule(RelativeLayout.BELOW, bottomBarControls.c().getId());
		
		this.rootView.setLayoutParams(layoutParams);
	}
	
	@Override
	public View c() {
		return this.rootView;
	}
	
	@Override
	public String d() {
		// The key under which this control identifies itself.
		return "endscreen";
	}
}
