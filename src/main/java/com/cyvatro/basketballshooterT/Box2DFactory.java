/*
 * Creates the court's Box2D bodies, each with exactly one fixture, and frees every temporary shape
 * once its fixture exists. Walls are given by two corners and placed at their midpoint. Circles
 * are given by their centre.
 */
package com.cyvatro.basketballshooterT;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

/**
 * Builds the Box2D bodies of the court. Walls are boxes and the ball a circle, so in every
 * ball-wall contact Box2D makes the wall fixture A.
 */
public class Box2DFactory {

	/**
	 * A static body with one box fixture spanning [x1,x2]x[y1,y2], turned by angle (radians)
	 * about its centre.
	 */
	public static Body createWall(World world, float x1, float y1, float x2, float y2,
			float angle, float restitution, boolean isSensor) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyType.StaticBody;
		// Box2D positions a body by its centre, so a wall from (0,0) to (4,1) sits at (2, 0.5).
		bodyDef.position.set((x1 + x2) / 2, (y1 + y2) / 2);
		bodyDef.angle = angle;
		Body body = world.createBody(bodyDef);

		PolygonShape shape = new PolygonShape();
		// setAsBox takes half extents, so the same wall gets half sizes of 2 and 0.5.
		shape.setAsBox((x2 - x1) / 2, (y2 - y1) / 2);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.restitution = restitution;
		// A sensor wall reports contacts but never pushes the ball back.
		fixtureDef.isSensor = isSensor;
		body.createFixture(fixtureDef);
		// The fixture keeps its own copy of the shape, so the native shape can be freed here.
		// Without this, every call would leak native memory.
		shape.dispose();
		return body;
	}

	/**
	 * A body with one circle fixture centred at x,y. Its restitution stays 0, so each wall's own
	 * decides the bounce.
	 */
	public static Body createCircle(World world, float x, float y, float radius, boolean isStatic) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = isStatic ? BodyType.StaticBody : BodyType.DynamicBody;
		bodyDef.position.set(x, y);
		Body body = world.createBody(bodyDef);

		CircleShape shape = new CircleShape();
		shape.setRadius(radius);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// Density 1 makes a dynamic circle's mass its area, pi r squared. A static body has no
		// mass, so density is ignored for it.
		fixtureDef.density = 1;
		body.createFixture(fixtureDef);
		shape.dispose();
		return body;
	}
}
