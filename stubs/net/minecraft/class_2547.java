// Stand-in for Minecraft's packet listener.
package net.minecraft;

public interface class_2547 {
	void onPacket(class_2596<?> packet);
}
