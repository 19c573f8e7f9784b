/*
 * Replaces a player's display name with a name plate from the mod, looked up by the player's plain
 * name string. A null result leaves the vanilla value.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin {
	/**
	 * Shadowing exposes the target's own name method, so the lookup key is not the display name
	 * being built.
	 */
	@Shadow
	public abstract class_2561 method_5477(); // getName

	@Inject(
		method = "method_5476",
		at = @At("RETURN"),
		locals = LocalCapture.CAPTURE_FAILHARD,
		cancellable = true
	)
	public void nexum$getDisplayName(CallbackInfoReturnable<class_2561> cir, class_5250 mutableText) {
		try {
			class_2561 replacement = TalreZo.getMod().getNamePlateForAccount(method_5477().getString());

			if (replacement != null) {
				cir.setReturnValue(replacement);
			}
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
