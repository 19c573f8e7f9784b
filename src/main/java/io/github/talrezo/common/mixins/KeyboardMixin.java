/*
 * Passes each key event to the mod at the head of method_1466, before the game handles it. The
 * injection is not cancellable, so it can only observe.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;

import net.minecraft.class_11908;
import net.minecraft.class_309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_309.class)
public class KeyboardMixin {
	@Inject(method = "method_1466", at = @At("HEAD"))
	public void nexum$onKey(long window, int action, class_11908 event, CallbackInfo ci) {
		try {
			// The two event components come first, followed by action and then window.
			TalreZo.getMod().handleKeyInput(event.comp_4795(), event.comp_4796(), action, window);
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
