/*
 * Mutable pair of public int coordinates x and y.
 */
package com.brinofen.phone.core.voice.model.message;

public class Point {

	public int x;

	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
