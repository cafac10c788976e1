package com.cyvatro.basketballshooterT;

/**
 * A game object that moves: its position is set each frame, so it is built without bounds.
 */
public class DynamicGameObject extends GameObject {
}
