// Stand-in for Minecraft's text: only what the mod and its start use.
package net.minecraft;

public interface class_2561 {
	String getString();
}
