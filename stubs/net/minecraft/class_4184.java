// Stand-in for Minecraft's camera: only what the mod and its start use.
package net.minecraft;

public class class_4184 {
}
