/*
 * Stores a position and, depending on the constructor, a bounds rectangle centred on it. The
 * no-argument constructor leaves bounds null, and the width/height constructor centres bounds on
 * the origin.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

//one simple gameobject with necessary data
public class GameObject {
	public Vector2 position;
	public Rectangle bounds;

	public GameObject(float x, float y, float width, float height) {
		position = new Vector2(x, y);
		bounds = new Rectangle(x - width / 2, y - height / 2, width,
				height);
	}
	
	public GameObject() {
		position = new Vector2();
	}
	
	public GameObject(float width, float height) {
		position = new Vector2();
		bounds = new Rectangle(position.x- width / 2, position.y
				- height / 2, width, height);
	}
}
