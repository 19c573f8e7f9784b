// Stand-in for Minecraft's graphics resource allocator: only what the mod and its start use.
package net.minecraft;

public interface class_9922 {
}
