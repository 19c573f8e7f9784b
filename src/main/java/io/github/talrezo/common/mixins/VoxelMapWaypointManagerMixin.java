/*
 * Takes over VoxelMap's getWaypoints so the returned list can include waypoints supplied by the
 * mod. It also notifies the mod after VoxelMap enters a dimension. These hooks have no try/catch,
 * so exceptions from the mod propagate into VoxelMap's calls.
 */
package io.github.talrezo.common.mixins;

import com.mamiyaotaru.voxelmap.WaypointManager;
import com.mamiyaotaru.voxelmap.util.DimensionContainer;
import com.mamiyaotaru.voxelmap.util.Waypoint;

import io.github.talrezo.fabric.TalreZo;

import java.util.ArrayList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = WaypointManager.class, remap = false)
public abstract class VoxelMapWaypointManagerMixin {
	@Shadow(remap = false)
	private ArrayList<Waypoint> wayPts;

	@Inject(method = "getWaypoints", at = @At("HEAD"), cancellable = true, remap = false)
	public void nexum$getWaypoints(CallbackInfoReturnable<ArrayList<Waypoint>> cir) {
		// The original body never runs: the result is either the stored list or a merged one.
		ArrayList<Waypoint> extra = TalreZo.getMod().getExtraVoxelMapWaypoints();

		if (extra == null) {
			cir.setReturnValue(wayPts);
		} else {
			// The stored waypoints are appended after the extras, so 2 extras plus 5 stored gives
			// 7, with extras first. The mod's own list object is returned and changed in place.
			extra.addAll(wayPts);
			cir.setReturnValue(extra);
		}
	}

	@Inject(method = "enteredDimension", at = @At("RETURN"), remap = false)
	public void nexum$enteredDimension(DimensionContainer dimension, CallbackInfo ci) {
		TalreZo.getMod().handleVoxelMapEnteredDimension(dimension);
	}

}
