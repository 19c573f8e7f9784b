// Stand-in for Minecraft's client connection.
package net.minecraft;

import io.netty.channel.ChannelFutureListener;

import java.util.ArrayList;
import java.util.List;

public class class_2535 {
	/** Stands for the network channel: what was written to it. */
	public final List<class_2596<?>> sent = new ArrayList<>();

	public void method_52906(class_2596<?> packet, ChannelFutureListener listener, boolean flush) {
		sent.add(packet);
	}

	public static void method_10759(class_2596<?> packet, class_2547 listener) {
		listener.onPacket(packet);
	}

	public void method_60924(class_9812 info) {
	}
}
