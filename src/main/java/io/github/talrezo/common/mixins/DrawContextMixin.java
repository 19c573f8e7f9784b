/*
 * Lets the mod rewrite, through the mutable Args, the arguments of the item-count draw call made
 * inside method_51432 before it runs.
 */
package io.github.talrezo.common.mixins;

import io.github.talrezo.fabric.TalreZo;

import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(class_332.class)
public class DrawContextMixin {
	@ModifyArgs(
		method = "method_51432",
		at =
			@At(
				value = "INVOKE",
				target = "Lnet/minecraft/class_332;method_64859(Lnet/minecraft/class_327;Lnet/minecraft/class_1799;IILjava/lang/String;)V"
			)
	)
	public void nexum$drawStackCount(Args args) {
		try {
			// The Args order follows the target descriptor: text renderer, item stack, two ints,
			// then the String.
			TalreZo.getMod().onDrawStackCount(args);
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
