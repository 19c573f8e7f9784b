// Stand-in for Minecraft's entity render dispatcher.
package net.minecraft;

public class class_898 {
}
