// Stand-in for Minecraft's player entity.
package net.minecraft;

public class class_1657 extends class_1297 {
	private final String name;

	public class_1657(String name) {
		this.name = name;
	}

	public class_2561 method_5477() {
		return new class_5250(name);
	}

	public class_2561 method_5476() {
		// The game decorates the name by team; the angle brackets exist only in this stub.
		class_5250 displayName = new class_5250("<" + method_5477().getString() + ">");
		return displayName;
	}
}
