// Stand-in for Minecraft's disconnection info: only what the mod and its start use.
package net.minecraft;

public record class_9812(class_2561 comp_2853) {
}
