// Stand-in for Minecraft's world renderer.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

import org.joml.Matrix4f;
import org.joml.Vector4f;

public class class_761 {
	/**
	 * Renders nothing here, unlike the game, which draws the world in this method.
	 */
	public void method_22710(class_9922 allocator, class_9779 tickCounter, boolean renderBlockOutline, class_4184 camera, Matrix4f positionMatrix, Matrix4f projectionMatrix, Matrix4f matrix, GpuBufferSlice fog, Vector4f fogColor, boolean renderSky) {
	}
}
