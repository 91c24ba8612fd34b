/*
 * Static lookup tables, each mapping an integer body id to its BodyElements: one general map plus
 * four more keyed the same way. These are shared, mutable HashMaps that start empty and are
 * reachable from anywhere without an instance.
 */
package com.velveria.PinballGame;

import com.velveria.PinballGame.Objects.BodyElements;

import java.util.HashMap;
import java.util.Map;

public class BodyToElementsMap {

	/**
	 * Map<bodyId, BodyElements>
	 */
	public static Map<Integer, BodyElements> bodyToElements = new HashMap<Integer, BodyElements>();
	public static Map<Integer, BodyElements> coin_body_to_elements = new HashMap<Integer, BodyElements>();
	public static Map<Integer, BodyElements> turntable_body_to_elements = new HashMap<Integer, BodyElements>();
	public static Map<Integer, BodyElements> classic_body_to_elements = new HashMap<Integer, BodyElements>();
	public static Map<Integer, BodyElements> christmas_body_to_elements = new HashMap<Integer, BodyElements>();
	
}
