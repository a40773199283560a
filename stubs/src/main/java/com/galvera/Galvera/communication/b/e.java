// Stand-in for the gameplay-video SDK's video-server client (see a): request methods.
package com.galvera.Galvera.communication.b;

public enum e {
	GET, POST
}
