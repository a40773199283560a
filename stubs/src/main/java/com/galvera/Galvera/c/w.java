// Stand-in for the gameplay-video SDK's models (see v): thumbnail sizes, named as in the JSON.
package com.galvera.Galvera.c;

public enum w {
	SMALL, MEDIUM, LARGE
}
