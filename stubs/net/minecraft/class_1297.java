// Stand-in for Minecraft's entity: only what the mod and its start use.
package net.minecraft;

public class class_1297 {
}
