// Stand-in for Minecraft's draw context.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
	/** Stands for the screen: each text drawn, with its position. */
	public final List<String> drawn = new ArrayList<>();

	public void method_51432(class_327 textRenderer, class_1799 stack, int x, int y, String countText) {
		method_64859(textRenderer, stack, x, y, countText);
	}

	public void method_64859(class_327 textRenderer, class_1799 stack, int x, int y, String text) {
		drawn.add(text + " at " + x + "," + y);
	}
}
