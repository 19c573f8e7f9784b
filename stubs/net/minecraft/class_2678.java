// Stand-in for Minecraft's game join packet.
package net.minecraft;

public class class_2678 implements class_2596<class_2547> {
}
