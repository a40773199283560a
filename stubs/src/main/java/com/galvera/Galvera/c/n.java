// Stand-in for the gameplay-video SDK's models (see v): an image, b its address.
package com.galvera.Galvera.c;

public final class n {
	public final String b;

	n(String address) {
		b = address;
	}
}
