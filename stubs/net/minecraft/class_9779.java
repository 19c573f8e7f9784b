// Stand-in for Minecraft's render tick counter: only what the mod and its start use.
package net.minecraft;

public interface class_9779 {
}
