// Stand-in for Google Play services' API client, a sign-in service that is not rebuilt here:
// connecting succeeds later on the main thread, unless the client is disconnected first; a client
// built with no API fails to connect (error 10, a developer error). No network.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(int errorCode);
	}

	public static final class Builder {
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;
		private final List<String> apis = new ArrayList<String>();

		/**
		 * The context is ignored.
		 */
		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public Builder addApi(String api) {
			apis.add(api);
			return this;
		}

		/**
		 * Builds even with no API added, failing only on connect; the real Builder refuses an
		 * empty API list.
		 */
		public GoogleApiClient build() {
			return new GoogleApiClient(callbacks, failedListener, apis);
		}
	}

	private final ConnectionCallbacks callbacks;
	private final OnConnectionFailedListener failedListener;
	private final List<String> apis;
	private boolean connecting;
	private boolean connected;

	private GoogleApiClient(ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener,
			List<String> apis) {
		this.callbacks = callbacks;
		this.failedListener = failedListener;
		this.apis = apis;
	}

	public void connect() {
		if (connected || connecting) {
			return;
		}
		connecting = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (connecting && apis.isEmpty()) {
					connecting = false;
					failedListener.onConnectionFailed(10);
				} else if (connecting) {
					connecting = false;
					connected = true;
					Log.i("GoogleApiClient", "connected " + apis);
					callbacks.onConnected(null);
				}
			}
		});
	}

	public void disconnect() {
		connecting = false;
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
