// Stand-in for Minecraft's vertex consumer provider: only what the mod and its start use.
package net.minecraft;

public interface class_4597 {
}
