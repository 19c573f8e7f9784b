// Stand-in for Minecraft's framebuffer: only what the mod and its start use.
package net.minecraft;

public class class_276 {
}
