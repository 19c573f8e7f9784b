// Stand-in for Minecraft's player list hud.
package net.minecraft;

public class class_355 {
	public class_2561 method_1918(class_640 entry) {
		return entry.name();
	}
}
