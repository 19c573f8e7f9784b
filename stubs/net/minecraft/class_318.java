// Stand-in for Minecraft's screenshot recorder.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.function.Consumer;

public class class_318 {
	public static void method_1659(File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver) {
		// The stub uses a fixed name and text content, whereas the game saves the framebuffer's
		// pixels under screenshots.
		File file = new File(gameDirectory, "screenshot.png");
		try {
			Files.writeString(file.toPath(), String.valueOf(framebuffer));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		messageReceiver.accept(new class_5250("Saved screenshot as " + file.getName()));
	}
}
