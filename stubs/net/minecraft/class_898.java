// Stand-in for Minecraft's entity render dispatcher: only what the mod and its start use.
package net.minecraft;

public class class_898 {
}
