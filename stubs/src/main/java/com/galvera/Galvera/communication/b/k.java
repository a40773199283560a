// Stand-in for the gameplay-video SDK's video-server client (see a): what a request reports.
package com.galvera.Galvera.communication.b;

public interface k {
	/** The request failed. */
	void a(Exception e);

	/** The body arrived, of this many bytes. */
	void a(long bodyLen);

	/** The body, parsed as JSON. */
	void a(Object obj);
}
