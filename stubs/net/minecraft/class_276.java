// Stand-in for Minecraft's framebuffer.
package net.minecraft;

public class class_276 {
}
