// Stand-in for Minecraft's disconnection info.
package net.minecraft;

public record class_9812(class_2561 comp_2853) {
}
