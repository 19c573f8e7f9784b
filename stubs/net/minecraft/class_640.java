// Stand-in for Minecraft's player list entry.
package net.minecraft;

public record class_640(class_2561 name) {
}
