// Stand-in for the gameplay-video SDK's client of its video server, which is not rebuilt here: a
// request goes over HTTP to the base address that the system property "galvera.api" gives (this
// machine's, by default), off the main thread; its callback hears the outcome on the main thread.
package com.galvera.Galvera.communication.b;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpEntity;
import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class a {
	public static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

	private a() {
	}

	public static void a(final e method, final String path, final HttpEntity entity, final k callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		WORKER.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String base = System.getProperty("galvera.api", "http://localhost:8080");
					HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
					connection.setRequestMethod(method.name());
					if (entity != null) {
						connection.setDoOutput(true);
						if (entity.getContentType() != null) {
							connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
						}
						try (OutputStream out = connection.getOutputStream()) {
							entity.writeTo(out);
						}
					}
					if (connection.getResponseCode() >= 400) {
						throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
					}
					final byte[] body = read(connection.getInputStream());
					final Object json = new JSONTokener(new String(body, StandardCharsets.UTF_8)).nextValue();
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.a((long) body.length);
							callback.a(json);
						}
					});
				} catch (final Exception ex) {
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.a(ex);
						}
					});
				}
			}
		});
	}

	/** Reads a whole stream. */
	public static byte[] read(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
