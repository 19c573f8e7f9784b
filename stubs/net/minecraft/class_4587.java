// Stand-in for Minecraft's matrix stack: only what the mod and its start use.
package net.minecraft;

public class class_4587 {
}
