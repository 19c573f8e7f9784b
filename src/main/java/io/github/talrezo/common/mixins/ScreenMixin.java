/*
 * After each screen renders, passes the draw context, mouse position, frame delta and the screen
 * itself to the mod. The hook runs at RETURN, so anything the mod draws lands on top of the
 * finished screen.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;

import net.minecraft.class_332;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_437.class)
public class ScreenMixin {
	@Inject(
		method = "method_25394",
		at = @At("RETURN")
	)
	private void nexum$render(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
		try {
			class_437 self = (class_437) (Object) this;

			TalreZo.getMod().handleRenderingScreen(context, mouseX, mouseY, delta, self);
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
