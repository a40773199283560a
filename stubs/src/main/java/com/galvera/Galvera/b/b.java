// Stand-in for the gameplay-video SDK's image loader (see a).
package com.galvera.Galvera.b;

import android.graphics.Bitmap;

/** Takes a loaded bitmap. */
public interface b {
	void a(Bitmap bitmap);
}
