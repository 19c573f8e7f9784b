// Stand-in for Minecraft's mouse.
package net.minecraft;

public class class_312 {
	public class_11910 lastButton;

	public void method_1601(long window, class_11910 input, int action) {
		lastButton = input;
	}
}
