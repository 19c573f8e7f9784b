// Stand-in for Minecraft's screen.
package net.minecraft;

public class class_437 {
	public int frames;

	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		frames++;
	}
}
