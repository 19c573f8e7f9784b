// Stand-in for Minecraft's graphics resource allocator.
package net.minecraft;

public interface class_9922 {
}
