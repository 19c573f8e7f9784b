/*
 * Exposes VoxelMap's private waypointContainer field through a generated getter. Remapping is off
 * because the field is VoxelMap's, not Minecraft's.
 */
package io.github.talrezo.common.mixins;

import com.mamiyaotaru.voxelmap.WaypointManager;
import com.mamiyaotaru.voxelmap.util.WaypointContainer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = WaypointManager.class, remap = false)
public interface VoxelMapWaypointManagerAccessor {
	@Accessor(value = "waypointContainer", remap = false)
	WaypointContainer getWaypointContainer();
}
