// Stand-in for Minecraft's mutable text: only what the mod and its start use.
package net.minecraft;

public record class_5250(String text) implements class_2561 {
	@Override
	public String getString() {
		return text;
	}
}
