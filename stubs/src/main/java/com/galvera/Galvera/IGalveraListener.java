// Stand-in for the gameplay-video SDK (see Galvera).
package com.galvera.Galvera;

/** What the recorder and its screens tell the game. */
public interface IGalveraListener {
	void onGalveraShown();

	void onGalveraHidden();

	void onGalveraReadyForRecording(int ready);

	void onGalveraRecordingStarted();

	void onGalveraRecordingStopped();

	void onGalveraFaceCamSessionStarted();

	void onGalveraFaceCamRecordingPermission(int granted);

	void onGalveraFaceCamSessionStopped();

	void onGalveraUploadDidStart(int videoId);

	void onGalveraUploadDidProgress(int videoId, double progress);

	void onGalveraUploadDidComplete(int videoId);

	void onGalveraThumbnailReadyAtFilePath(String thumbnailFilePath);

	void onGalveraThumbnailReadyAtTextureId(int textureId, int portraitMode);

	void onGalveraAccountDidChange();
}
