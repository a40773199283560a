// Stand-in for the gameplay-video SDK's image view (see view.videoplayer.GalveraGenericVideoPlayerView).
package com.galvera.Galvera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GalveraImageView extends ImageView {
	public GalveraImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
