// Stand-in for Minecraft's game join packet: only what the mod and its start use.
package net.minecraft;

public class class_2678 implements class_2596<class_2547> {
}
