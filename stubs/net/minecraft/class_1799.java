// Stand-in for Minecraft's item stack.
package net.minecraft;

public class class_1799 {
}
