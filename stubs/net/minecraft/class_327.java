// Stand-in for Minecraft's text renderer: only what the mod and its start use.
package net.minecraft;

public class class_327 {
}
