// Stand-in for Minecraft's item stack: only what the mod and its start use.
package net.minecraft;

public class class_1799 {
}
