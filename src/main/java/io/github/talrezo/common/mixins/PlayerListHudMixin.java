/*
 * Lets the mod choose the tab-list text for each entry before vanilla builds it. A non-null result
 * from getTabListName is returned in place of the original, and null leaves vanilla behaviour
 * untouched.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;

import net.minecraft.class_2561;
import net.minecraft.class_355;
import net.minecraft.class_640;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_355.class)
public abstract class PlayerListHudMixin {
	@Inject(
		method = "method_1918", // getPlayerName
		at = @At("HEAD"),
		locals = LocalCapture.CAPTURE_FAILHARD,
		cancellable = true
	)
	protected void nexum$getPlayerName(class_640 info, CallbackInfoReturnable<class_2561> cir) {
		try {
			class_2561 displayName = TalreZo.getMod().getTabListName(info);

			// Setting a return value on this cancellable head callback ends the method before any
			// vanilla code runs.
			if (displayName != null) {
				cir.setReturnValue(displayName);
			}
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
