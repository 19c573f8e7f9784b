// Stand-in for Minecraft's packet: only what the mod and its start use.
package net.minecraft;

public interface class_2596<T extends class_2547> {
}
