// Stand-in for Minecraft's keyboard.
package net.minecraft;

public class class_309 {
	public class_11908 lastKey;

	public void method_1466(long window, int action, class_11908 input) {
		lastKey = input;
	}
}
