/*
 * After the world finishes rendering each frame, passes the position matrix used for that frame to
 * the mod's overlay renderer. The remaining parameters only mirror the target signature so the
 * injection matches; none are read.
 */
package io.github.talrezo.common.mixins;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import io.github.talrezo.fabric.TalreZo;

import net.minecraft.class_4184;
import net.minecraft.class_761;
import net.minecraft.class_9779;
import net.minecraft.class_9922;

import org.joml.Matrix4f;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_761.class)
public class WorldRendererMixin {
	@Inject(
		method = "method_22710", // render
		at = @At("RETURN")
	)
	private void nexum$render(
		class_9922 graphicsResourceAllocator,
		class_9779 tickCounter,
		boolean renderBlockOutline,
		class_4184 camera,
		Matrix4f positionMatrix,
		Matrix4f unknownMatrix1,
		Matrix4f unknownMatrix2,
		GpuBufferSlice fog,
		Vector4f fogColor,
		boolean shouldRenderSky,
		CallbackInfo ci
	) {
		try {
			// Only positionMatrix is forwarded, so the overlay uses the same matrix vanilla
			// rendered the world with.
			TalreZo.getMod().renderOverlay(positionMatrix);
		} catch (Throwable e) {
			TalreZo.getMod().handleMixinError(e);
		}
	}
}
