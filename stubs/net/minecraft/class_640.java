// Stand-in for Minecraft's player list entry: only what the mod and its start use.
package net.minecraft;

public record class_640(class_2561 name) {
}
