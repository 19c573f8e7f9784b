/*
 * Gives the mod first say over each screenshot save. At the head of method_1659 it receives the
 * game directory, framebuffer and message callback, and a true result cancels the vanilla save
 * entirely.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;

import java.io.File;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_276;
import net.minecraft.class_318;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_318.class)
public class ScreenshotRecorderMixin {
	@Inject(
		method = "method_1659", // saveScreenshotInner
		at = @At("HEAD"),
		cancellable = true
	)
	private static void nexum$saveScreenshot(File gameDirectory, class_276 framebuffer, Consumer<class_2561> messageReceiver, CallbackInfo ci) {
		try {
			boolean dropScreenshot = TalreZo.getMod().handleGrabScreenshot(gameDirectory, framebuffer, messageReceiver);

			if (dropScreenshot) {
				ci.cancel();
			}
		} catch (Throwable e) {
			// The callback stays uncancelled here, so after an error the screenshot saves
			// normally.
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
