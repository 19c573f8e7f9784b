/*
 * Reports each mouse-button event to the mod at the head of method_1601. The injection cannot
 * cancel, so the game's own handling always follows.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;

import net.minecraft.class_11910;
import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {
	@Inject(
		method = "method_1601",
		at = @At("HEAD")
	)
	private void nexum$onMouseButton(long window, class_11910 event, int action, CallbackInfo ci) {
		try {
			// The order differs from the key hook: window, one event component, action, then the
			// other component.
			TalreZo.getMod().handleMouseButtonInput(window, event.comp_4801(), action, event.comp_4797());
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
