// Stand-in for Minecraft's key input: only what the mod and its start use.
package net.minecraft;

public record class_11908(int comp_4795, int comp_4796) {
}
